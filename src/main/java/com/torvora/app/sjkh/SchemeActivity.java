/*
 * Handles incoming links whose scheme contains "crhsjkh", case-insensitively. It pulls the
 * mobileNo and channel values out of the link text, passes them to MainActivity as extras, and
 * closes itself. Any other launch still opens MainActivity, with empty values.
 */
package com.torvora.app.sjkh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SchemeActivity extends Activity {
    private String callAppScheme = "";
    private String mobileNo = "";
    private String channel = "";
    private boolean isBack = false;

    @Override
    @SuppressLint({"DefaultLocale"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull parameter values out of the launching URI, each ending at the next '&' or the end
        if (getIntent().getScheme() != null && getIntent().getScheme().toLowerCase().indexOf("crhsjkh") >= 0) {
            String uri = getIntent().getDataString();
            // indexOf returns the first match anywhere in the full data string, not only at a
            // parameter boundary.
            int callAppSchemeIndex = uri.indexOf("callAppScheme=");
            if (callAppSchemeIndex != -1) {
                // 14 is the length of "callAppScheme=", so the search starts just past the key;
                // "callAppScheme=abc&x=1" yields "abc".
                int callAppSchemeEnd = uri.indexOf("&", callAppSchemeIndex + 14);
                if (callAppSchemeEnd == -1) {
                    this.callAppScheme = uri.substring(callAppSchemeIndex + 14);
                } else {
                    this.callAppScheme = uri.substring(callAppSchemeIndex + 14, callAppSchemeEnd);
                }
            }
            this.isBack = false;
            int mobileNoIndex = uri.indexOf("mobileNo=");
            if (mobileNoIndex != -1) {
                // 9 is the length of "mobileNo=", and 8 below is the length of "channel=".
                int mobileNoEnd = uri.indexOf("&", mobileNoIndex + 9);
                if (mobileNoEnd == -1) {
                    this.mobileNo = uri.substring(mobileNoIndex + 9);
                } else {
                    this.mobileNo = uri.substring(mobileNoIndex + 9, mobileNoEnd);
                }
            }
            int channelIndex = uri.indexOf("channel=");
            if (channelIndex != -1) {
                int channelEnd = uri.indexOf("&", channelIndex + 8);
                if (channelEnd == -1) {
                    this.channel = uri.substring(channelIndex + 8);
                } else {
                    this.channel = uri.substring(channelIndex + 8, channelEnd);
                }
            }
        }
        // The fields start as empty strings, so a missing key or a non-matching scheme forwards ""
        // rather than null.
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.putExtra("mobileNo", this.mobileNo);
        intent.putExtra("channel", this.channel);
        startActivity(intent);
        // Finishing after the launch takes this screen off the back stack.
        finish();
    }
}
