/*
 * Checks that UriRouter.openUrl opens app screens for its own links and refuses web and empty
 * links, and that a tapped push notification opens its link only after the privacy terms are
 * agreed. Activity starts are read from Robolectric's queue of started activities. The push is
 * delivered through the manifest's receiver, and the agreement state is reset after each test.
 */
package link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.live.LiveActivity;
import com.meizu.store.mcode.MemberMCodeFlowActivity;
import com.meizu.store.mcode.MemberMCodeTaskActivity;
import com.meizu.upspushsdklib.PushCompany;
import com.meizu.upspushsdklib.PushEvent;
import com.meizu.upspushsdklib.UpsPushMessage;
import com.meizu.upspushsdklib.UpsPushMessageReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import agreement.AgreementChecker;

@RunWith(RobolectricTestRunner.class)
public class UriRouterTest {

    /**
     * The app link both tests use: alone it opens the task screen, and with "_record" appended the
     * flow screen.
     */
    private static final String MY_M = "flymebbs://com.meizu.flyme.flymebbs/bbs/personal/my_M";
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        // Undoes markAgreed after each test, since the push test expects to start with nothing
        // agreed.
        AgreementChecker.reset();
    }

    /**
     * Takes the next entry from the queue of started activities and gives its class name, or null
     * when the queue is empty; each call uses up one entry.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void linksGoToTheirScreens() {
        assertTrue(UriRouter.openUrl(app, MY_M));
        assertEquals(MemberMCodeTaskActivity.class.getName(), nextStarted());

        // A live link opens LiveActivity and passes the whole link as the load_url extra.
        assertTrue(UriRouter.openUrl(app, "https://live.shop.example/room/7"));
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("https://live.shop.example/room/7", live.getStringExtra("load_url"));

        // Web links are left to the caller (the web page), and an empty link opens nothing.
        assertFalse(UriRouter.openUrl(app, "https://api.shop.example/shop/page/help.html"));
        assertFalse(UriRouter.openUrl(app, ""));
        // The earlier calls each took their own entry, so null here proves the two false results
        // started nothing.
        assertNull(nextStarted());
    }

    /**
     * Sends a notification-click broadcast whose content is the link, as the push SDK would. The
     * receiver class comes from the package manager, and get(0) throws if the manifest declares
     * none. It is built by reflection and onReceive is called directly.
     */
    private void clickPush(String content) throws Exception {
        UpsPushMessage message = UpsPushMessage.builder().setCompany(PushCompany.MEIZU).setContent(content).build();
        Intent intent = new Intent(UpsPushMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(UpsPushMessageReceiver.EXTRA_EVENT, PushEvent.NOTIFICATION_CLICK)
                .putExtra(UpsPushMessageReceiver.EXTRA_MESSAGE, message);
        // The receiver the manifest names for the push SDK's broadcast gets it.
        ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0);
        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(app, intent);
        // Runs the work the receiver posted to the main looper, so any activity start is queued
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTappedPushOpensItsLinkOnlyOnceThePrivacyTermsAreAgreed() throws Exception {
        clickPush(MY_M + "_record");
        // Before agreement the tapped push opens nothing.
        assertNull(nextStarted());

        AgreementChecker.markAgreed();
        clickPush(MY_M + "_record");
        assertEquals(MemberMCodeFlowActivity.class.getName(), nextStarted());
    }
}
