package com.torvora.app.sjkh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry point for links whose scheme contains "crhsjkh", matched case-insensitively; it always
 * hands off to MainActivity.
 */
public class SchemeActivity extends Activity {
    private String callAppScheme = "";
    private String mobileNo = "";
    private String channel = "";
    private boolean isBack = false;

    @Override // android.app.Activity
    @SuppressLint({"DefaultLocale"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull parameter values out of the launching URI, each ending at the next '&' or the end
        if (getIntent().getScheme() != null && getIntent().getScheme().toLowerCase().indexOf("crhsjkh") >= 0) {
            String uri = getIntent().getDataString();
            int index = uri.indexOf("callAppScheme=");
            if (index != -1) {
                // 14 is the length of "callAppScheme=", so the value starts right after the '='.
                int end = uri.indexOf("&", index + 14);
                if (end == -1) {
                    this.callAppScheme = uri.substring(index + 14);
                } else {
                    this.callAppScheme = uri.substring(index + 14, end);
                }
            }
            this.isBack = false;
            int index2 = uri.indexOf("mobileNo=");
            if (index2 != -1) {
                // 9 is the length of "mobileNo=".
                int end2 = uri.indexOf("&", index2 + 9);
                if (end2 == -1) {
                    this.mobileNo = uri.substring(index2 + 9);
                } else {
                    this.mobileNo = uri.substring(index2 + 9, end2);
                }
            }
            int index3 = uri.indexOf("channel=");
            if (index3 != -1) {
                // 8 is the length of "channel=".
                int end3 = uri.indexOf("&", index3 + 8);
                if (end3 == -1) {
                    this.channel = uri.substring(index3 + 8);
                } else {
                    this.channel = uri.substring(index3 + 8, end3);
                }
            }
        }
        // Also runs when the scheme doesn't match, so MainActivity gets empty strings, not absent
        // extras.
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.putExtra("mobileNo", this.mobileNo);
        intent.putExtra("channel", this.channel);
        startActivity(intent);
        // Finishing keeps this activity off the back stack.
        finish();
    }
}
