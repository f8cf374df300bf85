/*
 * Loads the time-limited sale batch list for a view and turns it into tile beans. start() checks
 * connectivity and then either calls loadData(false), which shows the loading state and sends one
 * request through a RequestLoader, or shows the no-network retry state. The response arrives in
 * the nested callback, which acts only while the view reports itself active. On success it clears
 * loading and passes the built tile list to showTiles; on failure it clears loading and shows the
 * load-failed retry state.
 */
package com.meizu.store.screen.timelimitpurchase;

import app.store.ApiUrl;

import app.cache.NetworkUtils;

import network.ApiError;

import androidx.annotation.NonNull;

import app.loader.RequestLoader;

import com.meizu.store.bean.timelimit.TimeLimitTileBean;
import com.meizu.store.net.response.timelimitpurchase.TimeLimitTitleResponse;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class TimeLimitPresenterImpl implements TimeLimitPresenter {
    private TimeLimitView view;
    private RequestLoader loader;
    TimeLimitPresenterImpl(TimeLimitView view) {
        this.view = view;
        loader = new RequestLoader();
    }

    @Override
    public void loadData(boolean b) {
        if (view.isActive()) {
            if (!b){
                view.setLoading(true);
            }
            loader.request(ApiUrl.APP_TIME_LIMIT_BUY_BATCH.getUrl(), new TimeLimitCallback(this));
        }
    }

    private ArrayList<TimeLimitTileBean> buildTileList(TimeLimitTitleResponse response) {
        ArrayList<TimeLimitTileBean> list = new ArrayList<>();
        // Returns null, not an empty list, when the response, its data or its batch list is
        // missing, and that null goes straight to showTiles.
        if(response == null || response.getData() == null || response.getData().getBatchs() == null){
            return null;
        }
        // Server time reaches the view before the tiles are built, so it is set even when the
        // batch list is empty.
        view.setServerTime(response.getData().getSystemTime());
        List<TimeLimitTitleResponse.DataBean.BatchsBean> batchsBeans = response.getData().getBatchs();
        for(int i = 0; i < response.getData().getBatchs().size(); i++){
            TimeLimitTileBean bean = new TimeLimitTileBean();
            bean.setId(batchsBeans.get(i).getId());
            bean.setStartTime(batchsBeans.get(i).getStartTime());
            bean.setEndTime(batchsBeans.get(i).getEndTime());
            // Every tile starts unselected.
            bean.setSelect(false);
            bean.setTime(batchsBeans.get(i).getTime());
            list.add(bean);
        }
        return list;
    }

    @Override
    public void start() {
        if(NetworkUtils.isNetworkAvailable(view.getContext())){
            loadData(false);
        }else {
            view.setRetryListener(LoadingView.LoadingState.NO_NETWORK);
        }
    }

    /**
     * Static nested class, so it holds no implicit reference to the presenter. The presenter is
     * handed to WeakCallback, and the Bound methods receive it as a parameter.
     */
    static class TimeLimitCallback extends WeakCallback<TimeLimitPresenterImpl, TimeLimitTitleResponse> {
        TimeLimitCallback(TimeLimitPresenterImpl presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull TimeLimitPresenterImpl presenter,
                                      @NonNull TimeLimitTitleResponse data) {
            if (presenter.view.isActive()) {
                presenter.view.setLoading(false);
                presenter.view.showTiles(presenter.buildTileList(data));
            }
        }

        @Override
        public void onErrorBound(@NonNull TimeLimitPresenterImpl presenter,
                                 @NonNull ApiError error) {
            if (presenter.view.isActive()) {
                presenter.view.setLoading(false);
                presenter.view.setRetryListener(LoadingView.LoadingState.LOADING_FAIL);
            }
        }
    }
}
