package com.meizu.store.screen.cutprice.cutpricelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.meizu.store.bean.BaseBean;
import com.meizu.store.bean.cutprice.CutPriceBanner;
import com.meizu.store.bean.cutprice.CutPriceGoodsBean;
import com.meizu.store.widget.LoadingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import cutpricecontract.CutPriceListView;
import cutpricecontract.CutPricePresenter;
import storeserver.StoreServer;

/**
 * The cut-price list: the banner row, then one row per goods the stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class CutPriceListPresenterTest {

    // Held here: the request's callback holds the presenter only weakly.
    private CutPriceListPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @Test
    public void theBannerAndTheGoodsAreListed() throws Exception {
        RecordingView view = new RecordingView(Robolectric.buildActivity(Activity.class).setup().get());
        presenter = new CutPriceListPresenterImpl(view);
        presenter.loadGoods(false);
        for (int i = 0; i < 200 && view.rows == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        assertEquals(2, view.rows.size());
        assertEquals("Cut the price with friends", ((CutPriceBanner) view.rows.get(0)).getTitle());
        CutPriceGoodsBean goods = (CutPriceGoodsBean) view.rows.get(1);
        assertEquals("Earbuds", goods.getName());
        assertEquals("99", goods.getFloorPrice());
        assertFalse(view.loading);
    }

    private static class RecordingView implements CutPriceListView {
        private final Activity activity;
        List<BaseBean> rows;
        boolean loading;

        RecordingView(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void setPresenter(CutPricePresenter presenter) {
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
        public long getElapsedTime() {
            return 0;
        }

        @Override
        public void showLoading(boolean isShowing) {
            loading = isShowing;
        }

        @Override
        public void showLoadingState(LoadingView.LoadingState loadingState) {
        }

        @Override
        public void showGoodsList(List<BaseBean> goodsList) {
            rows = goodsList;
        }
    }
}
