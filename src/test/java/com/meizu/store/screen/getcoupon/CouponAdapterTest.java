/*
 * Binds a single coupon built from JSON into a CouponAdapter and reads the resulting row, with no
 * server started. bind creates the activity, adapter and listener afresh on each call, and the
 * listener stores whichever coupon it is handed in the taken field, so taken means something only
 * after a tap. The receiveStatus values 0, 1 and 3 pick which button label and marker the row
 * shows.
 */
package com.meizu.store.screen.getcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.getcoupon.BannerBean;
import com.meizu.store.bean.getcoupon.CouponBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import coupon2.CouponListener;
import json.JsonConverter;

/**
 * A coupon row: one to take, one taken and ready to use, one already used up.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponAdapterTest {

    /**
     * Written by onCouponReceived or onCouponUsed; stays null until a tap reaches the listener.
     */
    private CouponBean taken;

    private RecyclerView.ViewHolder bind(int receiveStatus) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only receiveStatus varies between calls; the name, quota and reduction of 100 stay
        // fixed, so each test reads the same coupon in a different state.
        CouponBean coupon = new JsonConverter().fromJson("{\"couponName\":\"Phone coupon\",\"consumptionQuota\":\"Over 1000\","
                + "\"reductionQuotaValue\":\"100\",\"receiveStatus\":" + receiveStatus + "}", CouponBean.class);
        CouponAdapter adapter = new CouponAdapter(activity, null, Collections.singletonList(coupon), new CouponListener() {
            @Override
            public void onCouponReceived(@NonNull CouponBean c, int position) {
                taken = c;
            }

            @Override
            public void onCouponUsed(@NonNull CouponBean c, int position) {
                taken = c;
            }

            @Override
            public void onBannerClick(@NonNull BannerBean banner) {
            }
        });
        // The view type comes from getItemViewType(0), so the holder gets the layout the adapter
        // picks for this coupon; a bare FrameLayout serves as parent.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    private static String button(RecyclerView.ViewHolder holder) {
        return ((TextView) holder.itemView.findViewById(R.id.receiveBtn)).getText().toString();
    }

    @Test
    public void aCouponToTakeOffersItAndTheTapTakesIt() {
        RecyclerView.ViewHolder holder = bind(0);

        assertEquals(holder.itemView.getContext().getString(R.string.coupon_obtain_now), button(holder));
        // The reduction value "100" is shown with a ¥ prefix.
        assertEquals("¥100", ((TextView) holder.itemView.findViewById(R.id.quota_tv)).getText().toString());
        holder.itemView.findViewById(R.id.receiveBtn).performClick();
        // The coupon's name proves the tap reached the listener with this very coupon.
        assertEquals("Phone coupon", taken.getCouponName());
    }

    @Test
    public void aTakenCouponOffersToUseIt() {
        RecyclerView.ViewHolder holder = bind(1);

        assertEquals(holder.itemView.getContext().getString(R.string.coupon_do_use), button(holder));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.receiveTipTv).getVisibility());
    }

    @Test
    public void aCouponAlreadyUsedUpIsMarked() {
        RecyclerView.ViewHolder holder = bind(3);

        assertEquals(holder.itemView.getContext().getString(R.string.coupon_received), button(holder));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.receiveTv).getVisibility());
    }
}
