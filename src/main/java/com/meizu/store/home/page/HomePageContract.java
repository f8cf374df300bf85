/*
 * Pairs a home pager page with the controller that fills it: the page calls the presenter to
 * start, refresh and forward taps, and the presenter answers with floors, loading, error and
 * no-network states.
 */
package com.meizu.store.home.page;

import android.app.Activity;

import com.meizu.store.home.page.model.ItemClickInfo;
import com.meizu.store.net.bean.FloorBean;
import com.meizu.store.widget.LoadingView;

import java.util.List;

/**
 * A page of the home pager and the controller that fills it.
 */
public interface HomePageContract {

    interface View {
        Activity getHostActivity();

        void setPresenter(Object presenter);

        boolean isViewAttached();

        void showItems(List<FloorBean> dataset);

        void stopRefresh();

        void showLoading();

        void hideLoading();

        void showError(LoadingView.LoadingState status);

        void showNoNetwork();

        void loadData(boolean isUserAction, boolean isCacheOnly);
    }

    interface Presenter {
        void start();

        /**
         * isPull true means a pull already shows refresh progress, so PageController skips the
         * loading view.
         */
        void refresh(boolean isUserAction, boolean isPull);

        void requestData(boolean isUserAction, boolean isCacheOnly);

        void onNoNetworkClick();

        void handleItemClick(FloorBean floor, ItemClickInfo clickInfo);
    }
}
