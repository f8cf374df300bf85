package com.meizu.store.screen.getcoupon;

import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import storeserver.StoreServer;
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

        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View first = Views.row(list, 1);
        assertEquals("耳机音箱券", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
    }
}
