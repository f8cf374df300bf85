/*
 * Answers the drawer's taps. Each entry either starts an activity through open, or starts a
 * WebViewPluginActivity through openUrl with a page URL and a title; both then close the drawer
 * with animation. showUser fills the header from LoginHelper and runs when the view attaches and,
 * through DrawerListener, each time the drawer opens. Every entry needs view.getActivity() to
 * return the live activity.
 */
package com.meizu.store.home.drawer;

import android.app.Activity;
import android.content.Intent;

import com.meizu.store.R;
import com.meizu.store.activity.SettingActivity;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.address.AddressListActivity;
import com.meizu.store.favorite.FavoriteActivity;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.screen.points.PointsActivity;

import app.store.AppUrl;

/**
 * Opens the screen of each drawer entry (the same ones the personal centre opens) and closes the
 * drawer; shows who is signed in.
 */
class DrawerPresenterImpl implements DrawerContract.DrawerPresenter {
    private final DrawerContract.DrawerView view;

    DrawerPresenterImpl(DrawerContract.DrawerView view) {
        this.view = view;
    }

    /**
     * A signed-in user is shown by the uid string as nickname with no photo; a signed-out user
     * gets the reset header.
     */
    void showUser() {
        if (LoginHelper.isLoggedIn()) {
            view.setUserInfo(LoginHelper.getUidString(), null);
        } else {
            view.resetUserInfo();
        }
    }

    private void open(Class<?> screen) {
        Activity activity = view.getActivity();
        activity.startActivity(new Intent(activity, screen));
        // The drawer is closed after the start call, so returning to the home screen finds it
        // shut.
        view.closeDrawer(true);
    }

    private void openUrl(AppUrl url, int title) {
        Activity activity = view.getActivity();
        Intent intent = new Intent(activity, WebViewPluginActivity.class);
        // The web screen reads these two extras by key. The title is resolved from a string
        // resource here, so the id passed in must name a string.
        intent.putExtra("url", url.getUrl());
        intent.putExtra("title", activity.getString(title));
        activity.startActivity(intent);
        view.closeDrawer(true);
    }

    @Override
    public void onViewAttached() {
        // Fills the header as soon as the view attaches, before the drawer is ever opened.
        showUser();
    }

    @Override
    public void onViewDetached() {
    }

    @Override
    public void onUserRegionClick() {
        // Only a signed-out user is sent to sign in; a tap while signed in does nothing.
        if (!LoginHelper.isLoggedIn()) {
            LoginHelper.checkLogin(view.getActivity(), true);
        }
    }

    @Override
    public void onMessageClick() {
        openUrl(AppUrl.APP_USER_MESSAGE_URL, R.string.app_user_message);
    }

    @Override
    public void onOrdersClick() {
        openUrl(AppUrl.APP_USER_ORDER_ALL_URL, R.string.user_order_title);
    }

    @Override
    public void onCollectionsClick() {
        open(FavoriteActivity.class);
    }

    @Override
    public void onAddressesClick() {
        open(AddressListActivity.class);
    }

    @Override
    public void onCouponsClick() {
        openUrl(AppUrl.APP_USER_COUPON_URL, R.string.user_coupon);
    }

    @Override
    public void onRedPacketsClick() {
        openUrl(AppUrl.APP_USER_RED_PACKET_URL, R.string.user_red_packet);
    }

    @Override
    public void onAccidentInsuranceClick() {
        openUrl(AppUrl.APP_INSURANCE_URL, R.string.drawer_accident_insurance);
    }

    @Override
    public void onMClick() {
        openUrl(AppUrl.APP_USER_M_CODE, R.string.user_m_code);
    }

    @Override
    public void onTradeInClick() {
        openUrl(AppUrl.APP_USER_MCYCLE_URL, R.string.drawer_trade_in);
    }

    @Override
    public void onNearShopClick() {
        openUrl(AppUrl.APP_SHOP_LIST_URL, R.string.drawer_near_shop);
    }

    @Override
    public void onSettingsClick() {
        open(SettingActivity.class);
    }

    @Override
    public void onCustomerServiceClick() {
        openUrl(AppUrl.APP_USER_CONTACT_URL, R.string.drawer_customer_service);
    }

    @Override
    public void onFeedbackClick() {
        openUrl(AppUrl.APP_USER_SUGGEST_URL, R.string.drawer_feedback);
    }

    @Override
    public void onPointsClick() {
        open(PointsActivity.class);
    }
}
