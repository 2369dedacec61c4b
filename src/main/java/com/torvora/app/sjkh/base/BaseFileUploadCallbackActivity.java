/*
 * Base for activities that take FileUploadUtil's result through successDo or failDo and show a
 * progress dialog while the upload runs.
 */
package com.torvora.app.sjkh.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * An activity that takes the answer of FileUploadUtil's upload.
 */
public abstract class BaseFileUploadCallbackActivity extends Activity {
    private ProgressDialog progressDialog;

    public abstract void successDo(int errorNo, String errorInfo);

    public abstract void failDo(int errorNo, String errorInfo);

    /**
     * The dialog is built on the context given, so that any instance can show it
     */
    public void showProgressDialog(Context context, String message) {
        // The dialog is indeterminate and the user can't cancel it, so it stays until
        // dismissProgressDialog.
        progressDialog = ProgressDialog.show(context, null, message, true, false);
    }

    public void dismissProgressDialog() {
        // The null check makes a second dismiss, or one before any show, do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
