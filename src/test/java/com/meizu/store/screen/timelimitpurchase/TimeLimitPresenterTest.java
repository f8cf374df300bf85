/*
 * Starts TimeLimitPresenterImpl against the store server with a RecordingView that keeps the
 * tiles, loading flag and server time the presenter hands it. The main looper is polled for up to
 * ten seconds until tiles arrive, and then the two batches' order and times are checked against
 * the reported server time.
 */
package com.meizu.store.screen.timelimitpurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.bean.timelimit.TimeLimitTileBean;
import com.meizu.store.widget.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import storeserver.StoreServer;

/**
 * The time-limited sale's batches, loaded from the store-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeLimitPresenterTest {

    /**
     * Kept in a field, not a local, so the presenter stays reachable while its request is pending.
     */
    private TimeLimitPresenterImpl presenter;

    @Test
    public void theBatchesTheStandInServesBecomeTabs() throws Exception {
        StoreServer.start();
        RecordingView view = new RecordingView();
        // Held in a field: the request's callback refers to the presenter only weakly.
        presenter = new TimeLimitPresenterImpl(view);

        presenter.start();
        long end = System.currentTimeMillis() + 10000;
        // Idles the main looper until showTiles has run or ten seconds pass; on timeout, tiles
        // stays null and the size check fails.
        while (view.tiles == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The stand-in's running batch holds its clock's time, and the next one follows it.
        assertEquals(2, view.tiles.size());
        // The running batch's window holds the server time: start ≤ serverTime < end.
        assertTrue(view.tiles.get(0).getStartTime() <= view.serverTime && view.serverTime < view.tiles.get(0).getEndTime());
        assertEquals(2, view.tiles.get(1).getId());
        // The second batch starts exactly where the first one ends.
        assertEquals(view.tiles.get(0).getEndTime(), view.tiles.get(1).getStartTime());
        // The first tile comes back unselected.
        assertFalse(view.tiles.get(0).isSelect());
        // Loading must have been switched off once the tiles were shown.
        assertFalse(view.loading);
    }

    /**
     * Reports itself as active so the presenter delivers results, and answers with the application
     * context.
     */
    private static class RecordingView implements TimeLimitView {
        ArrayList<TimeLimitTileBean> tiles;
        boolean loading;
        long serverTime;

        @Override
        public void setPresenter(TimeLimitPresenter presenter) {
        }

        @Override
        public void showTiles(ArrayList<TimeLimitTileBean> tiles) {
            this.tiles = tiles;
        }

        @Override
        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        @Override
        public void setRetryListener(LoadingView.LoadingState state) {
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public Context getContext() {
            return ApplicationProvider.getApplicationContext();
        }

        @Override
        public void setServerTime(long systemServerTime) {
            serverTime = systemServerTime;
        }
    }
}
