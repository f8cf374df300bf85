package com.meizu.store.newhome;

import mvp.BaseView;

public interface NewHomeView extends BaseView<NewHomePresenter> {
    /**
     * Called from the presenter's start() to build navigation and the pager.
     */
    void initViews();
}
