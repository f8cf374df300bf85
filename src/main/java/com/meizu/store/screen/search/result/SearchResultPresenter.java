/*
 * Callbacks the search result view sends on user actions: product taps, sort and filter changes,
 * the in-stock switch, retries, load-more and new searches; it also takes the activity callbacks
 * that SearchResultView forwards.
 */
package com.meizu.store.screen.search.result;

import app.base.BasePresenter;

import com.meizu.store.activity.BaseActivity;
import com.meizu.store.net.response.productlist.ProductListItem;

interface SearchResultPresenter extends BasePresenter, BaseActivity.ActivityCallback {

    void onProductClick(ProductListItem item);

    void onInStockChanged(boolean checked);

    void onRefreshStateChanged(boolean collapse);

    void onRetryClick();

    void onViewRestored();

    void onPriceSortToggled();

    void onDefaultSortSelected();

    void retry();

    void onLoadMore();

    void onFilterClick();

    void onSearch(String key);
}
