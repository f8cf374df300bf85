/*
 * Opens the coupon screen with StoreServer running and checks its listed rows, then that a banner
 * tap without a link and a list answer without data leave the activity in a defined state. Each
 * test waits for three rows before acting, since the list fills after setup returns. The second
 * test calls the presenter's callback directly instead of waiting for a network answer.
 */
package com.meizu.store.screen.getcoupon;

import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meizu.store.R;
import com.meizu.store.bean.getcoupon.BannerBean;
import com.meizu.store.net.response.getcoupon.GetCouponListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import storeserver.StoreServer;
import testsupport.ClickGuards;
import testsupport.Views;

/**
 * The coupon screen lists the banner and the coupons the stand-in serves, each with its action.
 */
@RunWith(RobolectricTestRunner.class)
public class GetCouponActivityTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @Test
    public void theCouponsAreListedWithTheirActions() throws Exception {
        GetCouponActivity activity = Robolectric.buildActivity(GetCouponActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // The adapter is checked for null first because it may not be attached yet when waitFor
        // first polls.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Row 1 is read as the first coupon; row 0 is not checked here.
        View first = Views.row(list, 1);
        assertEquals("耳机音箱券", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aBannerWithoutALinkAndAnAnswerWithoutDataLeaveTheScreenUsable() throws Exception {
        GetCouponActivity activity = Robolectric.buildActivity(GetCouponActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // Clears the click guard's recorded tap before the banner call, so nothing from an earlier
        // test affects it.
        ClickGuards.reset();
        // The banner carries an image URL and no link; the test only needs this call to return.
        activity.onBannerClick(new Gson().fromJson("{\"imgUrl\":\"https://img.shop.example/coupon/banner.png\"}", BannerBean.class));

        // A pull refresh whose answer carries no data ends its spinner and shows the failed state.
        activity.showRefreshLoading(true);
        // A new presenter and callback are built on this activity, and a response made with the
        // no-argument constructor serves as the answer without data.
        new CouponPresenterImpl.CouponListCallback(new CouponPresenterImpl(activity)).onSuccess(new GetCouponListResponse());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_view).getVisibility());
    }
}
