/*
 * Home screen view contract; initViews is called from the presenter's start.
 */
package com.meizu.store.newhome;

import app.base.BaseView;

public interface NewHomeView extends BaseView<NewHomePresenter> {
    void initViews();
}
