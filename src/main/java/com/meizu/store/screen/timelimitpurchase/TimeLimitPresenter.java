package com.meizu.store.screen.timelimitpurchase;

import app.base.BasePresenter;

/**
 * refreshing is true on pull refresh and false on retry.
 */
interface TimeLimitPresenter extends BasePresenter {
    void loadData(boolean refreshing);
}
