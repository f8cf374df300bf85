package com.meizu.store.screen.cutprice.joinhistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.meizu.store.bean.BaseBean;
import com.meizu.store.bean.cutprice.CutPriceGoodsBean;
import com.meizu.store.widget.LoadingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import contract.JoinHistoryView;
import storeserver.StoreServer;

/**
 * The cut-price activities the user joined, as the stand-in lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinHistoryPresenterTest {

    // Held here: the request's callback holds the presenter only weakly.
    private JoinHistoryPresenter presenter;

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @Test
    public void theJoinedActivitiesAreListed() throws Exception {
        RecordingView view = new RecordingView(Robolectric.buildActivity(Activity.class).setup().get());
        presenter = new JoinHistoryPresenter(view);
        presenter.start();
        for (int i = 0; i < 200 && view.items == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        assertEquals(1, view.items.size());
        CutPriceGoodsBean joined = (CutPriceGoodsBean) view.items.get(0);
        assertEquals("Earbuds", joined.getName());
        assertEquals("C1001", joined.getOrderId());
    }

    private static class RecordingView implements JoinHistoryView {
        private final Activity activity;
        List<BaseBean> items;

        RecordingView(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public Context getContext() {
            return activity;
        }

        @Override
        public void showItems(List<BaseBean> items) {
            this.items = items;
        }

        @Override
        public void showLoading(boolean need) {
        }

        @Override
        public void showLoadingState(LoadingView.LoadingState state) {
        }
    }
}
