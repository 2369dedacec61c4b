/*
 * Checks the deep-link path into MainActivity and callJSFunc's way back to the page. The intent
 * SchemeActivity starts is used as MainActivity's launch intent.
 */
package com.torvora.app.sjkh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    @Test
    public void deepLinkOpensThePageWithMobileNoAndChannel() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("crhsjkh://open?callAppScheme=abc&mobileNo=13800000000&channel=wx"));
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        Intent started = shadowOf(scheme).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // The expected URL is the test build's crh_server_url resource with mobileNo and channel
        // appended in that order. callAppScheme isn't passed on.
        assertEquals("http://127.0.0.1:8080/?mobileNo=13800000000&channel=wx", lastLoadedUrl(main));
        MainActivity.getInstance().callJSFunc("finishSVideo(0)");
        assertEquals("javascript:finishSVideo(0)", lastLoadedUrl(main));
    }

    @Test
    public void otherSchemeGivesEmptyStrings() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/?mobileNo=1&channel=2"));
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        Intent started = shadowOf(scheme).getNextStartedActivity();
        // A link whose scheme SchemeActivity doesn't handle still gives both extras, as empty
        // strings. MainActivity therefore appends them as empty query values.
        assertEquals("", started.getStringExtra("mobileNo"));
        assertEquals("", started.getStringExtra("channel"));
    }
}
