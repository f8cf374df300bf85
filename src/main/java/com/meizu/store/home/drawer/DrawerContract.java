/*
 * Pairs the drawer menu view with its presenter: the view reports each entry tap to a method of
 * DrawerPresenter, and the presenter drives the view back through the user header, the message dot
 * and closeDrawer.
 */
package com.meizu.store.home.drawer;

import android.app.Activity;

/**
 * The side drawer's menu and the presenter behind its entries.
 */
public interface DrawerContract {

    interface DrawerView {
        Activity getActivity();

        boolean isAttached();

        void closeDrawer(boolean animation);

        void resetUserInfo();

        /**
         * DrawerPresenterImpl passes the uid string as the nickname and a null photo URL.
         */
        void setUserInfo(String nickname, String userPhotoUrl);

        void setMessageNotify(boolean notified);

        void setPresenter(DrawerPresenter presenter);
    }

    interface DrawerPresenter {
        void onViewAttached();

        void onViewDetached();

        void onUserRegionClick();

        void onMessageClick();

        void onOrdersClick();

        void onCollectionsClick();

        void onAddressesClick();

        void onCouponsClick();

        void onRedPacketsClick();

        void onAccidentInsuranceClick();

        void onMClick();

        void onTradeInClick();

        void onNearShopClick();

        void onSettingsClick();

        void onCustomerServiceClick();

        void onFeedbackClick();

        void onPointsClick();
    }
}
