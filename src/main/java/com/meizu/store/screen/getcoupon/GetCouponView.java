/*
 * Operations the presenter uses to drive the coupon screen: publishing the banner and coupon list,
 * redrawing one coupon by its stored position, switching loading indicators, and checking whether
 * the screen is still active.
 */
package com.meizu.store.screen.getcoupon;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.base.BaseView;

import com.meizu.store.bean.getcoupon.BannerBean;
import com.meizu.store.bean.getcoupon.CouponBean;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;

interface GetCouponView extends BaseView<GetCouponPresenter> {

    void showCoupons(BannerBean banner, ArrayList<CouponBean> couponList);

    void refreshCouponItem(@NonNull CouponBean couponInfo);

    void showRefreshLoading(boolean isShow);

    void showLoading(LoadingView.LoadingState loadingState);

    boolean isActive();

    Activity getActivity();

    Context getContext();
}
