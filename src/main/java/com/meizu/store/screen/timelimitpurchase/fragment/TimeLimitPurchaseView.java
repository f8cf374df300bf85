/*
 * Callbacks the presenter makes on the fragment: delivering full or patched item lists, setting
 * the tick interval in seconds and the synced server time, showing loading or error states, and
 * reporting whether the fragment is still added.
 */
package com.meizu.store.screen.timelimitpurchase.fragment;

import android.app.Activity;
import android.content.Context;

import com.meizu.store.bean.timelimit.TimeLimitBaseBean;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;

import app.base.BaseView;

interface TimeLimitPurchaseView extends BaseView<TimeLimitPurchasePresenter> {
    void showTimeLimitData(ArrayList<TimeLimitBaseBean> beanList, ArrayList<Integer> patchPositions);

    Context getViewContext();

    void setIntervalSeconds(int tickIntervalSeconds);

    boolean isActive();

    void showLoadingError(LoadingView.LoadingState loadingState);

    Activity getHostActivity();

    void setLoadingVisible(boolean visible);

    void setSystemTime(long systemTime);
}
