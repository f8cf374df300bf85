/*
 * Drives the list screen. start checks connectivity and then either loads goods or shows the
 * no-network state; loadGoods sends the request with a GoodsListCallback. On success the response
 * is flattened into one banner followed by goods beans, passed to the view, and the load time is
 * reported; on error the view shows the failed state, whose retry calls loadGoods again. Opening
 * goods detail and opening join history each send a tracking event first.
 */
package com.meizu.store.screen.cutprice.cutpricelist;

import app.store.ApiUrl;

import app.cache.NetworkUtils;

import network.ApiError;

import cutpricecontract.CutPriceListView;
import cutpricecontract.CutPricePresenter;

import netrequest.CutPriceGoodsListRequest;

import tracking.CutPriceTrackKey;

import com.meizu.store.log.trackv2.TrackReporter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.meizu.store.bean.BaseBean;
import com.meizu.store.bean.cutprice.CutPriceBanner;
import com.meizu.store.bean.cutprice.CutPriceGoodsBean;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.net.response.cutprice.CutPriceGoodsListResponse;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.screen.cutprice.cutpricedetail.CutPriceDetailActivity;
import com.meizu.store.screen.cutprice.joinhistory.JoinHistoryActivity;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;

public class CutPriceListPresenterImpl implements CutPricePresenter {
    private CutPriceListView view;
    /**
     * One request object, reused for every load and refresh.
     */
    private CutPriceGoodsListRequest model;

    CutPriceListPresenterImpl(CutPriceListView view) {
        this.view = view;
        model = new CutPriceGoodsListRequest();
    }

    /**
     * As a static nested class it holds no implicit reference to the presenter; the presenter
     * arrives as a parameter in each bound callback.
     */
    private static class GoodsListCallback extends WeakCallback<CutPriceListPresenterImpl, CutPriceGoodsListResponse> {
        GoodsListCallback(CutPriceListPresenterImpl presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull CutPriceListPresenterImpl presenter, @NonNull CutPriceGoodsListResponse response) {
            // Results that arrive after the screen has started finishing are ignored.
            if (presenter.view.isActive()) {
                presenter.view.showLoading(false);
                presenter.view.showGoodsList(presenter.parseGoodsList(response));
                presenter.reportLoadTime();
            }
        }

        @Override
        public void onErrorBound(@NonNull CutPriceListPresenterImpl presenter, @NonNull ApiError error) {
            if (presenter.view.isActive()) {
                presenter.view.showLoading(false);
                presenter.view.showLoadingState(LoadingView.LoadingState.LOADING_FAIL);
            }
        }
    }

    /**
     * Example: three activity items give a list of four, with the banner (type 0) at position 0
     * and goods (type 1) at positions 1 to 3; these types are the adapter's view types.
     */
    private ArrayList<BaseBean> parseGoodsList(CutPriceGoodsListResponse response) {
        ArrayList<BaseBean> goodsList = new ArrayList<>();

        CutPriceBanner banner = new CutPriceBanner();
        banner.setType(0);
        banner.setImgurl(response.getData().getBanner().getImgUrl());
        banner.setRequest(response.getData().getBanner().getRequest());
        banner.setTitle(response.getData().getTitle());
        goodsList.add(banner);
        for (int i = 0, size = response.getData().getActivityItemList().size(); i < size; i++) {
            CutPriceGoodsBean goodsBean = new CutPriceGoodsBean();
            goodsBean.setType(1);
            goodsBean.setSkuId(response.getData().getActivityItemList().get(i).getSkuId());
            goodsBean.setActivityId(response.getData().getActivityItemList().get(i).getActivityId());
            goodsBean.setImgUrl(response.getData().getActivityItemList().get(i).getImgUrl());
            goodsBean.setImgText(response.getData().getActivityItemList().get(i).getImgText());
            goodsBean.setName(response.getData().getActivityItemList().get(i).getName());
            goodsBean.setOriginPrice(response.getData().getActivityItemList().get(i).getOriginPrice());
            goodsBean.setFloorPrice(response.getData().getActivityItemList().get(i).getFloorPrice());
            // Button fields are copied into the button object the bean already holds.
            goodsBean.getButton().setEnable(response.getData().getActivityItemList().get(i).getButton().isEnable());
            goodsBean.getButton().setText(response.getData().getActivityItemList().get(i).getButton().getText());
            goodsBean.setOrderId(response.getData().getActivityItemList().get(i).getOrderId());
            goodsList.add(goodsBean);
        }

        return goodsList;
    }

    private void trackClick(String key) {
        TrackReporter.sendEvent(
                CutPriceTrackKey.CUT_PRICE_PINDAO.value,
                CutPriceTrackKey.CUT_PRICE_PINDAO.value,
                null, null, key);
    }

    private void reportLoadTime() {
        // Measured from the activity's onCreate to this success, and sent after every successful
        // load, refreshes included.
        TrackReporter.sendPageLoadWithTime(CutPriceTrackKey.CUT_PRICE_PINDAO.value, view.getElapsedTime());
    }

    @Override
    public void openGoodsDetail(CutPriceGoodsBean goods, int pos) {
        // The position is the adapter position, so the first goods row, behind the banner, is
        // tracked with 1 added to the list key.
        trackClick(CutPriceTrackKey.CUT_PRICE_LIST.value + pos);

        Intent intent = new Intent(view.getActivity(), CutPriceDetailActivity.class);
        Bundle bun = new Bundle();
        // Both ids are turned into strings for the extras; the order id is passed as it is.
        bun.putString("activityId", String.valueOf(goods.getActivityId()));
        bun.putString("skuId", String.valueOf(goods.getSkuId()));
        bun.putString("orderId", goods.getOrderId());
        intent.putExtras(bun);
        view.getActivity().startActivity(intent);
    }

    @Override
    public void openJoinHistory() {
        trackClick(CutPriceTrackKey.CUT_PRICE_JOIN_HISTORY.value);

        // When login is needed, history opens only after a successful login and only if the screen
        // is still active.
        if (LoginHelper.needLogin()) {
            LoginHelper.loginWithSimpleCallback(view.getActivity(), true, new LoginHelper.SimpleLoginCallback() {
                @Override
                public void onResult(boolean success, @NonNull LoginHelper.LoginStatus statusData) {
                    if (success && view.isActive()) {
                        view.getActivity().startActivity(new Intent(view.getActivity(), JoinHistoryActivity.class));
                    }
                }
            });
        } else if (view.isActive()) {
            view.getActivity().startActivity(new Intent(view.getActivity(), JoinHistoryActivity.class));
        }
    }

    @Override
    public void loadGoods(boolean isRefresh) {
        // a pull-to-refresh shows its own indicator
        if (!isRefresh) {
            view.showLoading(true);
        }
        // A fresh callback is built for each request.
        model.request(ApiUrl.APP_CUT_PRICE_GOODS_LIST.getUrl(), null, new GoodsListCallback(this));
    }

    @Override
    public void start() {
        // Connectivity is checked only here; the offline state's retry calls loadGoods directly.
        if (NetworkUtils.isConnected(view.getContext())) {
            loadGoods(false);
        } else {
            view.showLoading(false);
            view.showLoadingState(LoadingView.LoadingState.NO_NETWORK);
        }
    }
}
