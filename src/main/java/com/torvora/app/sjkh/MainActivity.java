/*
 * Hosts the server's web page in a WebView and links it to the native video screen. onCreate loads
 * the server URL with the mobileNo and channel extras added as query parameters. It also registers
 * this activity as "sjkh", so page script can call startSingleVideo. That method copies string
 * resources, the page's cookies and its own arguments into static fields of
 * SingleVideoActivityAnychat, then starts that screen. Native code answers the page through
 * callJSFunc on the instance that onCreate stores.
 */
package com.torvora.app.sjkh;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvora.app.sjkh.ui.SingleVideoActivityAnychat;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the account-opening web page; the page opens the video screen through the "sjkh" JavaScript interface.
 */
public class MainActivity extends Activity {
    /**
     * Set by onCreate and never cleared, so getInstance gives null until the first onCreate and
     * the latest activity after that.
     */
    private static MainActivity instance;
    private WebView webView;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The bridge object is this activity, so page script reaches its @JavascriptInterface
        // method, startSingleVideo, under the name sjkh.
        webView.addJavascriptInterface(this, "sjkh");
        setContentView(webView);
        // Hand the extras that SchemeActivity passed on to the page
        Uri.Builder url = Uri.parse(getString(R.string.crh_server_url)).buildUpon();
        for (String name : new String[] {"mobileNo", "channel"}) {
            String value = getIntent().getStringExtra(name);
            // An extra that is absent is left out of the query. An empty string is still appended
            // as an empty value.
            if (value != null) {
                url.appendQueryParameter(name, value);
            }
        }
        webView.loadUrl(url.toString());
    }

    /**
     * 调用页面的JS方法
     */
    public void callJSFunc(String js) {
        // The js text runs as given, so it must be a complete call such as finishSVideo(0).
        webView.loadUrl("javascript:" + js);
    }

    /**
     * 页面调用：启动单向视频，texts 为要朗读的文字（JSON 数组）
     */
    @JavascriptInterface
    public void startSingleVideo(String userId, String userName, int roomId, String texts) {
        // These static fields are all the screen is handed; the Intent started below carries no
        // extras.
        SingleVideoActivityAnychat.videoServer = getString(R.string.crh_video_server_ip);
        SingleVideoActivityAnychat.videoPort = Integer.parseInt(getString(R.string.crh_video_server_port));
        SingleVideoActivityAnychat.videoUploadUrl = getString(R.string.crh_upload_url);
        SingleVideoActivityAnychat.cookieDomain = getString(R.string.crh_server_domain);
        // Cookies are read for the server URL, so a session the page set there, such as
        // "sid=abc123; lang=zh", goes on to the upload request.
        SingleVideoActivityAnychat.cookiestr = CookieManager.getInstance().getCookie(getString(R.string.crh_server_url));
        SingleVideoActivityAnychat.userId = userId;
        SingleVideoActivityAnychat.userName = userName;
        SingleVideoActivityAnychat.roomId = roomId;
        // Text that does not parse as a JSON array, such as "abc", lands in the catch and leaves
        // texts null, while "[]" gives an empty array.
        try {
            JSONArray array = new JSONArray(texts);
            SingleVideoActivityAnychat.texts = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                SingleVideoActivityAnychat.texts[i] = array.getString(i);
            }
        } catch (JSONException e) {
            SingleVideoActivityAnychat.texts = null;
        }
        startActivity(new Intent(this, SingleVideoActivityAnychat.class));
    }
}
