/*
 * Presenter contract driven by the fragment: it receives the session start time and current item,
 * loads a session by id, refreshes item states on timer ticks, and handles sale-item clicks.
 */
package com.meizu.store.screen.timelimitpurchase.fragment;

import com.meizu.store.bean.timelimit.TimeLimitSecKillBean;

import app.base.BasePresenter;

interface TimeLimitPurchasePresenter extends BasePresenter {
    void setCurrentItem(int purchaseId);

    void refreshItemState(int purchaseId);

    void setRefreshing(boolean refreshing);
    void setStartTime(long startTime);
    void loadData(String purchaseId);
    void onSecKillClicked(TimeLimitSecKillBean timeLimitTopBean, boolean showAddItem, boolean isEnding, int listIndex, int itemPosition);
}
