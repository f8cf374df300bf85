/*
 * Drives the home screen: start puts the kept home data (or an empty home channel) on the view at
 * once, then loadData posts one request for the main home answer. A successful answer is turned
 * into floors by HomeData.floorsOf, stored in the HomeManager singleton for the next screen, and
 * shown; an empty answer or a failure only sets a loading state. The view must be attached before
 * start, since start calls it without a null check. destroy cancels requests and drops the view,
 * and callbacks after that return early. The button handlers open activities from the held
 * context.
 */
package com.meizu.store.home;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.meizu.store.R;
import com.meizu.store.bean.userpresent.NewUserGiftInfoBean;
import com.meizu.store.home.model.HomeData;
import com.meizu.store.net.bean.ChannelItem;
import com.meizu.store.networkhelper.ResultCallback;
import com.meizu.store.newhome.home.model.repository.HomeNetworkHelper;
import com.meizu.store.newhome2.bean.BaseResponse;
import com.meizu.store.newhome2.bean.HomeDataBean;
import com.meizu.store.screen.newuserpresent.NewUserPresentActivity;
import com.meizu.store.screen.search.SearchActivity;
import com.meizu.store.screen.shoppingcart.ShoppingCartActivity;
import com.meizu.store.widget.LoadingView;

import java.util.HashMap;

import app.store.ApiUrl;
import network.ApiError;

/**
 * Loads the home data from the store server and hands it to the home screen; opens the screens the
 * home screen's buttons name.
 */
public class HomePresenterImpl implements HomeContract.HomePresenter {
    private final Context context;
    private final HomeNetworkHelper networkHelper = new HomeNetworkHelper();
    /**
     * Set by attachView and cleared by destroy; the callbacks check that it is non-null and active
     * before touching it.
     */
    private HomeContract.HomeView view;
    /**
     * Set before the post and cleared in both callbacks, so a call made while a request is out
     * returns at once.
     */
    private boolean loading;

    public HomePresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(HomeContract.HomeView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The home channel shows at once, with the data kept from before if there is any.
        HomeData kept = HomeManager.getInstance().getHomeData();
        // A new HomeData carries only the home channel and no floors, so the page keeps its
        // loading state until the answer comes.
        view.showHomeData(kept != null ? kept : new HomeData(homeChannel()));
        loadData(false, true);
    }

    @Override
    public void loadData(boolean bForce, boolean isPageLoadShowing) {
        // One request at a time: the pages ask too when they open.
        if (loading) {
            return;
        }
        loading = true;
        // The body is an empty map, so the request names no channel, unlike the channelId that
        // CategoryPageController sends.
        networkHelper.postWithParams(ApiUrl.APP_MAIN.getUrl(), new HashMap<String, String>(),
                new ResultCallback<BaseResponse<HomeDataBean>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<HomeDataBean> result) {
                        loading = false;
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        // Each answer builds fresh data holding only the home channel; the floors
                        // of the kept data are not merged in.
                        HomeData data = new HomeData(homeChannel());
                        data.floors.addAll(HomeData.floorsOf(result.getData()));
                        // With no floors, the data kept in HomeManager stays as it was and the
                        // view shows the empty state instead.
                        if (data.floors.isEmpty()) {
                            view.setLoadingState(LoadingView.LoadingState.LOADING_EMPTY);
                            return;
                        }
                        HomeManager.getInstance().setHomeData(data);
                        view.showHomeData(data);
                    }

                    @Override
                    public void onFailure(@NonNull ApiError error) {
                        loading = false;
                        if (view != null && view.isActive()) {
                            view.setLoadingState(LoadingView.LoadingState.NETWORK_ERROR);
                        }
                    }
                });
    }

    private ChannelItem homeChannel() {
        return new ChannelItem(0, context.getString(R.string.home_channel));
    }

    @Override
    public void onViewRestart() {
        loadData(false, false);
    }

    @Override
    public void openCart() {
        context.startActivity(new Intent(context, ShoppingCartActivity.class));
    }

    @Override
    public void openSearch() {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public void openNewUserPresent(NewUserGiftInfoBean giftInfo) {
        context.startActivity(new Intent(context, NewUserPresentActivity.class));
    }

    @Override
    public void handleGiftDialogDismissed() {
        // Null after destroy, so a dismiss that comes late does nothing.
        if (view != null) {
            view.removeNewUserPresentView();
        }
    }

    @Override
    public void destroy() {
        networkHelper.cancelRequests();
        view = null;
    }
}
