/*
 * Actions the coupon screen asks of its presenter: opening a coupon's detail, receiving a coupon,
 * handling a banner tap, and reloading data.
 */
package com.meizu.store.screen.getcoupon;

import androidx.annotation.NonNull;

import app.base.BasePresenter;

import com.meizu.store.bean.getcoupon.BannerBean;
import com.meizu.store.bean.getcoupon.CouponBean;

interface GetCouponPresenter extends BasePresenter {

    void openCouponDetail(@NonNull CouponBean couponInfo, int position);

    void receiveCoupon(@NonNull CouponBean couponInfo, int position);

    void onBannerClick(@NonNull BannerBean banner);

    void refreshData(boolean isRefresh);
}
