/*
 * Contract the city list presenter uses to drive the screen: loading states, the grouped cities,
 * the active check and a context.
 */
package com.meizu.store.screen.nearshop.citylist;

import android.content.Context;

import app.base.BaseView;

import com.meizu.store.bean.nearshop.CityWithFirstCharBean;
import com.meizu.store.widget.LoadingView;

import java.util.List;

interface CityListView extends BaseView<CityListPresenter> {

    void showLoadingState(LoadingView.LoadingState state);

    boolean isActive();

    void showCities(List<CityWithFirstCharBean> cities);

    void hideLoading();

    void showContent();

    Context getContext();
}
