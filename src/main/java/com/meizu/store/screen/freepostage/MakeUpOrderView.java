/*
 * Callbacks the make-up-order presenter uses to drive its screen: loading and retry states, the
 * product list, an activity for launching details, and a total refresh after a successful add.
 */
package com.meizu.store.screen.freepostage;

import android.app.Activity;

import app.base.BaseView;

import com.meizu.store.net.response.freepostage.GetMakeUpOrderResponse;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;

interface MakeUpOrderView extends BaseView<MakeUpOrderPresenter> {
    boolean isActive();

    void showOrders(ArrayList<GetMakeUpOrderResponse.DataBean.ContentBean> items);

    void setRetryListener(LoadingView.LoadingState state);

    Activity getActivity();

    void showLoading(boolean loading);

    void onSelectionChanged();
}
