/*
 * Presenter contract for the city picker, adding onRetry, which the activity calls when its
 * loading view is tapped.
 */
package com.meizu.store.screen.nearshop.citylist;

import app.base.BasePresenter;

interface CityListPresenter extends BasePresenter {

    void onRetry();
}
