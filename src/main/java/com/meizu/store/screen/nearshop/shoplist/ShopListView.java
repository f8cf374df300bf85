/*
 * The view contract the store-list presenter drives: show stores, switch between loading, error
 * and content states, report whether the screen is active, and open app permission settings.
 */
package com.meizu.store.screen.nearshop.shoplist;

import android.content.Context;

import app.base.BaseView;

import com.meizu.store.net.response.nearshop.ShopNearResponse;
import com.meizu.store.widget.LoadingView;

import java.util.List;

interface ShopListView extends BaseView<ShopListPresenter> {

    void showShops(List<ShopNearResponse.DataBean.ResultListBean> shopList);

    boolean isActive();

    void showLoading();

    void hideLoading();

    Context getContext();

    void showError(LoadingView.LoadingState state);

    void openPermissionSettings();

    void showContent();
}
