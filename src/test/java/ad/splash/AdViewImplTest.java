/*
 * Tests the splash ad dialog under Robolectric: a three-second countdown, closing on a skip tap or
 * when the countdown ends, and an ad fetched on one launch opening its product list when tapped on
 * the next. showAd builds the view on a fresh activity with a stub presenter, so each test can
 * check both the presenter calls and the dialog. The last test instead uses the real presenter
 * against the local store server.
 */
package ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.screen.productlist.ProductListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.cache.CacheStore;
import app.cache.PrefKey;
import storeserver.StoreServer;
import testsupport.ClickGuards;
import testsupport.Waits;

@RunWith(RobolectricTestRunner.class)
public class AdViewImplTest {

    /**
     * Run both before and after each test, so a tap recorded by another test cannot make the guard
     * drop this test's clicks, nor this test's taps drop a later one.
     */
    @Before
    @After
    public void forgetLastTap() throws Exception {
        ClickGuards.reset();
    }

    /**
     * Per-test call counts; JUnit builds a new test instance for each method, so both start at
     * zero.
     */
    private int skips;
    private int timeouts;

    private AdViewImpl showAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdViewImpl view = new AdViewImpl(activity);
        // skipAd and onTimeout count the call and exit the view, which is what closes the dialog
        // the tests check.
        view.setPresenter(new AdPresenter() {
            @Override
            public void skipAd() {
                skips++;
                view.exit();
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onTimeout() {
                timeouts++;
                view.exit();
            }

            @Override
            public void start() {
            }
        });
        view.showAd("https://img.shop.example/ad/splash.png");
        return view;
    }

    @Test
    public void adIsShownWithCountdownAndSkipCloses() {
        showAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView countdown = dialog.findViewById(R.id.tv_ad_layout_skip_view);
        // The countdown starts at 3 seconds.
        assertEquals("3", countdown.getText().toString());

        assertTrue(dialog.findViewById(R.id.ll_ad_layout_skip).performClick());
        assertEquals(1, skips);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adClosesByItselfWhenTheCountdownEnds() {
        showAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView countdown = dialog.findViewById(R.id.tv_ad_layout_skip_view);
        // One second of main-looper time takes the label from 3 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", countdown.getText().toString());
        // Two more one-second steps (second = 1 and 2) make three in all, which ends the countdown
        // and calls onTimeout once.
        for (int second = 1; second < 3; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(1, timeouts);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theServedAdOpensItsProductListOnTheNextLaunch() throws Exception {
        StoreServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each launch shows the ad stored by the one before and stores the served one.
        AdViewImpl first = new AdViewImpl(activity);
        new AdPresenterImpl(first);
        first.startAd();
        // The second view must not start before the first launch's server response is stored in
        // the cache, or it would have no ad to show.
        Waits.waitFor(() -> CacheStore.getString(PrefKey.AD_INFO, null) != null);
        AdViewImpl next = new AdViewImpl(activity);
        new AdPresenterImpl(next);
        next.startAd();

        ShadowDialog.getLatestDialog().findViewById(R.id.iv_ad_layout_img).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped ad carries the product list address that the store server served with it.
        assertEquals("https://api.shop.example/shop/productlist/get?id=12", opened.getStringExtra("url"));
    }
}
