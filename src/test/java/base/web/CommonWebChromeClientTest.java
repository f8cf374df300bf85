/*
 * Drives CommonWebView's chrome client directly. Progress reports below 100 load nothing, while
 * progress 100 loads a javascript: URL that reports the body height. A geolocation prompt opens an
 * alert dialog, and the page's callback gets allow = true only from its positive button.
 */
package base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The store's web view: a loaded page is measured once it is complete, and a page gets the
 * location only when the user allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebChromeClientTest {

    /**
     * The javascript: URL passes the page body's height to App.resize; the shadow's last loaded
     * URL is how the test sees that the page was measured.
     */
    private static final String RESIZE = "javascript:App.resize(document.body.getBoundingClientRect().height)";

    @Test
    public void aPageIsMeasuredAtOneHundredAfterNearlyLoadedSteps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebView web = new CommonWebView(activity, null);
        WebChromeClient client = web.getMWebChromeClient();
        // 97 is nearly loaded, yet no URL may be loaded yet.
        client.onProgressChanged(web, 97);
        assertNull(shadowOf(web).getLastLoadedUrl());
        client.onProgressChanged(web, 100);
        assertEquals(RESIZE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theLocationIsGivenOnlyWhenTheUserAllowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebView web = new CommonWebView(activity, null);
        // A one-element array so the lambda can write to it; null means the callback has not been
        // called.
        Boolean[] allowed = {null};
        // Negative first, then positive, each with a fresh prompt.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            web.getMWebChromeClient().onGeolocationPermissionsShowPrompt("https://m.shop.example",
                    (origin, allow, retain) -> allowed[0] = allow);
            assertNull(allowed[0]);
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
            // Lets any work the click queued on the main looper run before the answer is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, allowed[0]);
            // Reset, so on the next pass the null check shows that the new prompt has not answered
            // yet.
            allowed[0] = null;
        }
    }
}
