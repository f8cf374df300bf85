/*
 * Contract the search result presenter uses to drive the screen: sort-tab selection, the price
 * arrow, the filter panel, the in-stock switch, loading and network-error states, the product list
 * and the adapter's footer loading flag. SearchResultView implements it and is handed its
 * presenter through setPresenter.
 */
package com.meizu.store.screen.search.result;

import android.content.Context;

import app.base.BaseView;

import com.meizu.store.net.response.productlist.ProductListItem;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public interface SearchResultDisplay extends BaseView<SearchResultPresenter> {

    void selectDefaultSort();

    void selectSalesSort();

    boolean isViewAttached();

    void showLoading();

    void hideLoading();

    void setProductListData(ArrayList<ProductListItem> list);

    void setPriceSortArrow(boolean isUp);

    void setPriceSelected(boolean isUp);

    void dismissFilterPanelAnimated();

    void scrollToTop();

    void showFilterPanel(boolean fromNoSkuResult);

    void dismissFilterPanel(boolean animated);

    void togglePriceSwitch();

    boolean getLoadingState();

    void setLoadingState(boolean isLoadingState);

    void setLoadingRetryListener(LoadingView.LoadingState loadingStatus);

    void showProductList(List<ProductListItem> list, String keyword);

    void showNetworkError();

    void resetFilters();

    void setAdapterLoading(boolean isLoading);

    Context getContext();

}
