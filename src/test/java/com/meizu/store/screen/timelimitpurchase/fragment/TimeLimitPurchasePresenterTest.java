/*
 * Loads one time-limited batch through TimeLimitPurchasePresenterImpl and checks the rows and tick
 * interval it hands to the view. StoreServer is started before each test. The presenter is built
 * over a RecordingView that keeps only the row list and interval it receives; the test then
 * selects item 1 and loads batch "1". The result comes back asynchronously, so the test polls the
 * main looper until rows arrive and then checks the interval and the second row.
 */
package com.meizu.store.screen.timelimitpurchase.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.meizu.store.bean.timelimit.TimeLimitBaseBean;
import com.meizu.store.bean.timelimit.TimeLimitSecKillBean;
import com.meizu.store.widget.LoadingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import storeserver.StoreServer;

/**
 * A time-limited batch's goods from the stand-in, with the sale progress the stand-in reports.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeLimitPurchasePresenterTest {

    // Held here: the requests' callbacks hold the presenter only weakly.
    private TimeLimitPurchasePresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        // The server must be running before loadData sends its request.
        StoreServer.start();
    }

    @Test
    public void aBatchListsItsGoodsWithTheirProgress() throws Exception {
        RecordingView view = new RecordingView(Robolectric.buildActivity(Activity.class).setup().get());
        presenter = new TimeLimitPurchasePresenterImpl(view);
        presenter.setCurrentItem(1);
        presenter.loadData("1");
        // Up to 200 rounds of 50 ms of looper time plus 20 ms of real sleep, about 10 s and 4 s in
        // all. If rows is still null afterwards, the row lookup below throws.
        for (int i = 0; i < 200 && view.rows == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The sleep gives the response real time to arrive between looper runs, which idling
            // alone would not.
            Thread.sleep(20);
        }

        // The server's tick interval, 30 seconds, arrives through setIntervalSeconds.
        assertEquals(30, view.interval);
        // The section's title, then the batch's goods: the earbuds, 20 of 50 sold, and the case.
        TimeLimitSecKillBean earbuds = (TimeLimitSecKillBean) view.rows.get(1);
        assertEquals("无线耳机 Pro", earbuds.getName());
        // Progress is a percentage string: 20 sold of 50 gives 20 * 100 / 50 = 40.
        assertEquals("40", earbuds.getProgress());
        assertEquals(1, earbuds.getStockStatus());
    }

    /**
     * Records only the row list from showTimeLimitData and the value from setIntervalSeconds. It
     * always reports itself active, and its other callbacks do nothing.
     */
    private static class RecordingView implements TimeLimitPurchaseView {
        private final Activity activity;
        ArrayList<TimeLimitBaseBean> rows;
        int interval;

        RecordingView(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void setPresenter(TimeLimitPurchasePresenter presenter) {
        }

        @Override
        public void showTimeLimitData(ArrayList<TimeLimitBaseBean> beanList, ArrayList<Integer> patchPositions) {
            // Keeps the list reference and ignores the patch positions.
            rows = beanList;
        }

        @Override
        public Context getViewContext() {
            return activity;
        }

        @Override
        public void setIntervalSeconds(int tickIntervalSeconds) {
            interval = tickIntervalSeconds;
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public void showLoadingError(LoadingView.LoadingState loadingState) {
        }

        @Override
        public Activity getHostActivity() {
            return activity;
        }

        @Override
        public void setLoadingVisible(boolean visible) {
        }

        @Override
        public void setSystemTime(long systemTime) {
        }
    }
}
