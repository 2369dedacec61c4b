/*
 * Shared Robolectric helpers that act as the page and the customer. openScreen builds
 * MainActivity, sets two cookies under the server URL and calls startSingleVideo on the object
 * registered as "sjkh", as page script would. It then builds the video screen from the intent that
 * call started. Subclasses drive that screen with click and idle. awaitUpload polls until the page
 * receives finishSVideo. Each openScreen overwrites main, screenController and screen, so a test
 * that opens twice works on the second screen.
 */
package com.torvora.app.sjkh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.torvora.app.sjkh.ui.SingleVideoActivityAnychat;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as the page and the customer do. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    MainActivity main;
    ActivityController<SingleVideoActivityAnychat> screenController;
    SingleVideoActivityAnychat screen;

    /** The page, with a session cookie, asks for the video screen with these texts; the screen joins the room. */
    void openScreen(String texts) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cookies go in after MainActivity exists but before startSingleVideo, which reads them
        // from CookieManager.
        CookieManager.getInstance().setCookie(main.getString(R.string.crh_server_url), "sid=abc123");
        CookieManager.getInstance().setCookie(main.getString(R.string.crh_server_url), "lang=zh");
        // The registered object is the activity itself, so calling it here matches what page
        // script reaches.
        MainActivity bridge = (MainActivity) shadowOf(webView(main)).getJavascriptInterface("sjkh");
        bridge.startSingleVideo("u1", "张三", 1234, texts);
        // getNextStartedActivity gives the intent startSingleVideo passed to startActivity.
        // Robolectric launches nothing until it is built here.
        screenController = Robolectric.buildActivity(SingleVideoActivityAnychat.class,
                shadowOf(main).getNextStartedActivity()).setup();
        screen = screenController.get();
        // Robolectric leaves the window hidden at sdk 35, as a phone doesn't; the chronometer ticks only when shown
        screen.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle();
    }

    /** Opens the screen, then records and stops: the recording's file is there. */
    void openScreenAndRecord(String texts) {
        openScreen(texts);
        click(R.id.imageView_start);
        click(R.id.imageView_start);
    }

    /** With the upload begun, waits for its end: the progress dialog closes with the screen; gives the page's finishSVideo call. */
    String awaitUpload() throws InterruptedException {
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The HTTP client works off the main thread, so the loop sleeps in real time and idles the
        // looper to run queued callbacks, for at most 10 seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!lastLoadedUrl(main).startsWith("javascript:finishSVideo") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        // Checked after the loop, so a timeout fails on these asserts instead of hanging.
        assertFalse(progress.isShowing());
        assertTrue(screen.isFinishing());
        return lastLoadedUrl(main);
    }

    void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WebView webView(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // MainActivity's content view is the WebView itself, the first child of the content frame.
        return (WebView) content.getChildAt(0);
    }

    static String lastLoadedUrl(MainActivity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }
}
