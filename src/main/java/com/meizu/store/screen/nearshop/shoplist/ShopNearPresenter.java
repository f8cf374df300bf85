/*
 * Loads nearby shops either by coordinates or by a chosen city, shows a loading state on the view,
 * and passes the server's answer to a ShopNearCallback bound to this presenter. loadShopsNear and
 * selectCity store their last inputs so that reload can repeat whichever query applies. On success
 * the callback prepends one placeholder entry of view type 0 ahead of the shops, each marked view
 * type 1. An empty or missing list, or a request error, becomes an error state on the view, and
 * only while the view reports itself active.
 */
package com.meizu.store.screen.nearshop.shoplist;

import app.store.ApiUrl;

import app.cache.NetworkUtils;

import network.ApiError;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.nearshop.ShopNearResponse;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import request.HttpRequester;

public class ShopNearPresenter implements ShopListPresenter {
    private ShopListView view;
    private HttpRequester requester;
    private String longitude;
    private String latitude;
    /**
     * Zero means no city has been chosen, so reload falls back to the saved coordinates.
     */
    private int cityId;

    ShopNearPresenter(ShopListView view) {
        this.view = view;
        requester = new HttpRequester();
    }

    @Override
    public void loadShopsNear(final String longitude, final String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        // The loading state is shown before the request and hidden by the callback on both success
        // and error.
        view.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("page", "");
        params.put("pageSize", "");
        requester.request(ApiUrl.APP_GET_SHOP_NEAREST_BY_LOCATION.getUrl(), params, new ShopNearCallback(this));
    }

    @Override
    public void selectCity(int cityId) {
        this.cityId = cityId;
        view.showLoading();
        HashMap<String, String> cityParams = new HashMap<>();
        cityParams.put("cityId", String.valueOf(cityId));
        cityParams.put("page", "");
        cityParams.put("pageSize", "");
        requester.request(ApiUrl.APP_GET_SHOP_NEAREST_BY_CITY.getUrl(), cityParams, new ShopNearCallback(this));
    }

    @Override
    public void reload(boolean hasLocation) {
        if (hasLocation) {
            // A chosen city takes priority. Otherwise the coordinates saved by the last
            // loadShopsNear are reused, and those stay null if it was never called.
            if (cityId != 0)
                selectCity(cityId);
            else
                loadShopsNear(longitude, latitude);
        } else
            view.openPermissionSettings();
    }

    @Override
    public void start() {
        // Only the network check happens here. Loading starts when loadShopsNear or selectCity is
        // called.
        if (!NetworkUtils.isNetworkAvailable(view.getContext()))
            view.showError(LoadingView.LoadingState.NO_NETWORK);
    }

    private static class ShopNearCallback extends WeakCallback<ShopNearPresenter, ShopNearResponse> {

        ShopNearCallback(ShopNearPresenter target) {
            super(target);
        }

        @Override
        protected void onSuccessBound(@NonNull ShopNearPresenter reference, @NonNull ShopNearResponse body) {
            // Loading is hidden even when the view is no longer active, so the spinner never
            // outlives the request.
            reference.view.hideLoading();
            // A null data object, a null list and an empty list all lead to the NO_SHOP_NEAR
            // state.
            if (body.getData() != null && body.getData().getResultList() != null && body.getData().getResultList().size() != 0) {
                if (reference.view.isActive()) {
                    reference.view.showContent();
                    List<ShopNearResponse.DataBean.ResultListBean> data = new ArrayList<>();
                    //加个假数据 给头部tab用
                    ShopNearResponse.DataBean.ResultListBean selects = new ShopNearResponse.DataBean().new ResultListBean();
                    selects.setViewType(0);
                    data.add(selects);
                    // Example: three shops from the server give a four-item list, where index 0 is
                    // the placeholder and indices 1 to 3 are the shops with view type 1.
                    for (int i = 0; i < body.getData().getResultList().size(); i++) {
                        body.getData().getResultList().get(i).setViewType(1);
                        data.add(body.getData().getResultList().get(i));
                    }
                    reference.view.showShops(data);
                }
            } else {
                if (reference.view.isActive()) {
                    reference.view.showError(LoadingView.LoadingState.NO_SHOP_NEAR);
                }
            }
        }

        @Override
        public void onErrorBound(@NonNull ShopNearPresenter reference, @NonNull ApiError error) {
            reference.view.hideLoading();
            if (reference.view.isActive()) {
                reference.view.showError(LoadingView.LoadingState.LOADING_FAIL);
            }
        }
    }

}
