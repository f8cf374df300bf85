/*
 * Lists the calls a presenter makes on the screen: showing tile data, loading and retry states,
 * and setting server time, plus queries for active state and context.
 */
package com.meizu.store.screen.timelimitpurchase;

import android.content.Context;

import app.base.BaseView;

import com.meizu.store.bean.timelimit.TimeLimitTileBean;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;

interface TimeLimitView extends BaseView<TimeLimitPresenter> {
    void showTiles(ArrayList<TimeLimitTileBean> tiles);

    void setLoading(boolean loading);

    void setRetryListener(LoadingView.LoadingState state);

    boolean isActive();

    Context getContext();

    void setServerTime(long systemServerTime);
}
