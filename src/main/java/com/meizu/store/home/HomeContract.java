/*
 * Declares the two sides of the home screen. The view shows home data, loading states and new-user
 * gift views. The presenter takes the view through attachView and offers loading, navigation and
 * teardown calls.
 */
package com.meizu.store.home;

import android.app.Activity;

import com.meizu.store.bean.userpresent.NewUserGiftInfoBean;
import com.meizu.store.home.model.HomeData;
import com.meizu.store.widget.LoadingView;

/**
 * The home screen and its presenter.
 */
public interface HomeContract {

    interface HomeView {
        Activity getActivity();

        boolean isActive();

        /**
         * Typed as Object, so any presenter can be passed with no compile-time type check.
         */
        void setPresenter(Object presenter);

        void showHomeData(HomeData data);

        void refreshData(boolean bForce, boolean isPageLoadShowing);

        void setLoadingState(LoadingView.LoadingState state);

        void removeNewUserPresentView();

        void showGiftDialog(NewUserGiftInfoBean bean);

        void showNewUserPresentView(NewUserGiftInfoBean giftInfo);
    }

    interface HomePresenter {
        void attachView(HomeView view);

        void start();

        void loadData(boolean bForce, boolean isPageLoadShowing);

        void onViewRestart();

        void openCart();

        void openSearch();

        void openNewUserPresent(NewUserGiftInfoBean giftInfo);

        void handleGiftDialogDismissed();

        void destroy();
    }
}
