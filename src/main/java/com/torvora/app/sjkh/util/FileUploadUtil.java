/*
 * Posts request parameters with a given cookie store through an async HTTP client. It turns the
 * server's JSON answer into a call of successDo or failDo on the activity given at construction.
 * Callers usually build the store with parseCookie first, then call uploadFileStrengthen. That
 * method returns at once and the answer arrives later through the handler. Each upload uses a new
 * client.
 */
package com.torvora.app.sjkh.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.torvora.app.sjkh.base.BaseFileUploadCallbackActivity;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传：服务器以 JSON 的 error_no（0 为成功）与 error_info 作答
 */
public class FileUploadUtil {
    private final BaseFileUploadCallbackActivity callback;

    public FileUploadUtil(BaseFileUploadCallbackActivity callback) {
        this.callback = callback;
    }

    /**
     * "a=1; b=2" 形式的 cookie 串转为给定域名与路径的 CookieStore
     */
    public static CookieStore parseCookie(Context context, String domain, String path, String cookieString) {
        CookieStore cookieStore = new BasicCookieStore();
        // A null string gives an empty store, so the request is sent with no cookies.
        if (cookieString == null) {
            return cookieStore;
        }
        for (String pair : cookieString.split(";")) {
            int index = pair.indexOf('=');
            // index > 0 skips pieces with no '=' or an empty name, such as the empty tail after
            // "a=1;". Only the first '=' splits, so " b=x=y" gives name "b" and value "x=y".
            if (index > 0) {
                BasicClientCookie cookie = new BasicClientCookie(pair.substring(0, index).trim(),
                        pair.substring(index + 1).trim());
                cookie.setDomain(domain);
                cookie.setPath(path);
                cookieStore.addCookie(cookie);
            }
        }
        return cookieStore;
    }

    public void uploadFileStrengthen(Context context, String url, RequestParams params, CookieStore cookies) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setCookieStore(cookies);
        client.post(context, url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject answer = new JSONObject(responseString);
                    // A missing or non-numeric error_no throws JSONException and ends in
                    // failDo(-1, message). An absent error_info gives an empty string.
                    int errorNo = answer.getInt("error_no");
                    String errorInfo = answer.optString("error_info");
                    if (errorNo == 0) {
                        callback.successDo(errorNo, errorInfo);
                    } else {
                        callback.failDo(errorNo, errorInfo);
                    }
                } catch (JSONException e) {
                    callback.failDo(-1, e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Connection errors and non-2xx replies both end here, reported as -1 with the
                // throwable's message.
                callback.failDo(-1, throwable.getMessage());
            }
        });
    }
}
