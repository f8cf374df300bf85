/*
 * Opens LiveActivity for a room URL. It checks that the activity hands the URL to
 * WebViewPluginActivity as its "url" extra and finishes itself. Whether a policy dialog appears
 * depends on PolicyManager's agreed state, so the test reads that state first. If not everything
 * is agreed, it presses the dialog's positive button before looking for the started activity.
 */
package com.meizu.store.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.activity.WebViewPluginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import policy.PolicyManager;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Test
    public void withoutALiveLicenceTheRoomOpensAsAWebPage() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiveActivity.class)
                .putExtra("load_url", "https://live.shop.example/room/7");
        // Read before building the activity, so the branch below follows the state the activity
        // started with.
        boolean agreed = PolicyManager.PolicyState.INSTANCE.isAllAgreed();
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        if (!agreed) {
            // The policy is asked for first; agreeing goes on to the room.
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the work following the agreement run before the started activity is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewPluginActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://live.shop.example/room/7", web.getStringExtra("url"));
        // The live screen finishes instead of staying behind the web page.
        assertTrue(activity.isFinishing());
    }
}
