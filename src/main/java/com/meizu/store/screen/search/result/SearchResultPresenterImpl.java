/*
 * Drives the search-result screen. User actions such as a sort choice, the price toggle, the
 * in-stock switch, a new keyword, retry and scrolling to the end update the sort and filter
 * fields, and requestPage builds every request from those fields. Replies come back through
 * SearchCallback, which drops any successful reply whose sequence number no longer matches
 * requestSeq, so only the newest request can fill the list. The presenter owns productList, hands
 * that list to the view once in the constructor, and afterwards only clears or extends it. The
 * appending flag tells the callback whether a reply starts a fresh list or continues paging.
 */
package com.meizu.store.screen.search.result;

import app.store.ParamKey;
import app.store.ApiUrl;
import app.store.DetailType;

import app.cache.NetworkUtils;
import app.cache.StringUtils;

import tracking.SearchTrackKey;

import network.ApiError;
import network.NetworkException;

import product.detail.ItemType;

import page.PageId;

import params.ParamMapBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.meizu.store.activity.BaseActivity;
import com.meizu.store.application.MApplication;
import com.meizu.store.log.trackv2.TrackEvent;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.net.response.productlist.ProductListItem;
import com.meizu.store.net.response.search.SearchResultResponse;
import com.meizu.store.networkhelper.SearchResultRequest;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.screen.detail.DetailActivity;
import com.meizu.store.widget.LoadingView;

import java.util.ArrayList;
import java.util.Map;

public class SearchResultPresenterImpl implements SearchResultPresenter {

    /**
     * Captures requestSeq at construction; requestPage increments requestSeq just before creating
     * the callback, so each callback carries the number of its own request.
     */
    private static class SearchCallback extends WeakCallback<SearchResultPresenterImpl, SearchResultResponse> {

        private final int seq;

        SearchCallback(SearchResultPresenterImpl p) {
            super(p);
            seq = p.requestSeq;
        }

        @Override
        protected void onSuccessBound(@NonNull SearchResultPresenterImpl presenter, @NonNull SearchResultResponse result) {
            // A newer request was issued after this one, e.g. this callback holds 3 while
            // requestSeq is already 4 after a sort change, so this older page is ignored.
            if (seq != presenter.requestSeq) {
                return;
            }
            // Any successful response to the latest request marks the screen as loaded, even one
            // without code 6000. From then on, errors no longer replace the content and
            // onNetworkAvailable stops reloading.
            presenter.loaded = true;
            presenter.view.hideLoading();
            presenter.searchResult = result;

            String searchText = result.getText();
            // Only code 6000 fills the list; any other code still hides the loading view but
            // leaves the current items untouched.
            if (presenter.searchResult.getCode() == 6000) {
                ArrayList<ProductListItem> items = new ArrayList<>();
                ProductListItem space;
                if (presenter.searchResult.getItems() != null) {
                    // A header item carries the response text; the items below it are marked as recommendations
                    if (StringUtils.isNotEmpty(searchText)) {
                        space = new ProductListItem();
                        // The "empty" title with the text in the price field is how this header
                        // row is marked; it sits at position 0, ahead of the results.
                        space.setTitle("empty");
                        space.setPrice(searchText);
                        items.add(0, space);
                        // Indexes are 1-based and do not count the header, so the first product
                        // gets index 1; onProductClick appends this index to the tracking action.
                        for (int i = 0; i < presenter.searchResult.getItems().size(); i++) {
                            presenter.searchResult.getItems().get(i).setIndex(i + 1);
                            presenter.searchResult.getItems().get(i).setRecommend(true);
                        }
                    } else {
                        for (int i = 0; i < presenter.searchResult.getItems().size(); i++) {
                            presenter.searchResult.getItems().get(i).setIndex(i + 1);
                            presenter.searchResult.getItems().get(i).setRecommend(false);
                        }
                    }

                    items.addAll(presenter.searchResult.getItems());
                    // A request started by startSearch or retry (appending false) replaces the old
                    // list; a load-more page is added after the existing items.
                    if (!presenter.appending) {
                        presenter.productList.clear();
                    }
                    // The same list object that was given to the view in the constructor is
                    // changed in place.
                    presenter.productList.addAll(items);

                    presenter.view.showProductList(presenter.productList,
                            presenter.searchResult.getText());
                    presenter.view.setLoadingState(false);
                    // Paging stays enabled only while pages remain, e.g. current page 2 of 3 gives
                    // true and 3 of 3 gives false.
                    presenter.view.setAdapterLoading(presenter.searchResult.getCurrentPage() < presenter.searchResult.getTotalPages());
                }
            }
        }

        @Override
        public void onErrorBound(@NonNull SearchResultPresenterImpl presenter, @NonNull ApiError apiError) {
            // The loading flag is cleared before the early return, so onLoadMore can try again
            // even when no error is shown.
            presenter.view.setLoadingState(false);
            // With the view detached, or once any page has loaded, errors are silent and the
            // existing results stay on screen.
            if (!presenter.view.isViewAttached() || presenter.loaded) {
                return;
            }
            LoadingView.LoadingState state;
            // A NetworkException shows the network-error state; any other ApiError shows the
            // generic load failure.
            if (apiError instanceof NetworkException) {
                state = LoadingView.LoadingState.NETWORK_ERROR;
            } else {
                state = LoadingView.LoadingState.LOADING_FAIL;
            }
            presenter.view.setLoadingRetryListener(state);
        }
    }

    private SearchResultDisplay view;
    private SearchResultRequest apiClient;
    /**
     * Price direction: true is sent as sortDirection 0 and false as 1.
     */
    private boolean ascending;
    /**
     * True while the default "SYS" sort is active; stops onDefaultSortSelected from searching
     * again for the same sort.
     */
    private boolean systemSort;
    private boolean loaded;
    private boolean inStockOnly;
    private boolean appending;
    /**
     * Incremented for each request; SearchCallback compares against it to discard stale replies.
     */
    private int requestSeq;
    private ArrayList<ProductListItem> productList;
    /**
     * The current query parameters; sort and filter changes overwrite them, and paging reuses them
     * unchanged.
     */
    private String sortName;
    private int sortDirection;
    private int showInStock;
    private String keyword;
    private SearchResultResponse searchResult;

    public SearchResultPresenterImpl(SearchResultDisplay view) {
        this.view = view;
        // Registers itself with the view before any other call to the view.
        view.setPresenter(this);
        apiClient = new SearchResultRequest();
        ascending = true;
        inStockOnly = false;
        systemSort = false;
        productList = new ArrayList<>();
        // Shares the one list that is later updated in place.
        view.setProductListData(productList);
    }

    /**
     * Nothing to do: a search starts from onSearch.
     */
    @Override
    public void start() {
    }

    @Override
    public void onDefaultSortSelected() {
        // A search runs only when switching away from price sort; choosing the default sort again
        // just closes the panel.
        if (!systemSort) {
            view.selectDefaultSort();
            systemSort = true;
            startSearch(null, "SYS", 0, inStockOnly ? 1 : 0);
            trackSearchEvent(SearchTrackKey.SEARCH_RANK.value + "1");
        }
        view.dismissFilterPanel(false);
        return;
    }

    @Override
    public void onPriceSortToggled() {
        view.dismissFilterPanel(false);

        // Flips on every tap: from the initial true, the first tap sends sortDirection 1 and the
        // next tap sends 0.
        ascending = !ascending;
        view.setPriceSortArrow(ascending);
        systemSort = false;
        trackSearchEvent(SearchTrackKey.SEARCH_RANK.value + "2");
        startSearch(null, "PRICE", ascending ? 0 : 1, inStockOnly ? 1 : 0);
        view.selectSalesSort();
        return;
    }

    @Override
    public void onFilterClick() {
        view.togglePriceSwitch();
        return;
    }

    @Override
    public void onViewRestored() {
        view.setPriceSelected(inStockOnly);
        view.dismissFilterPanelAnimated();
        return;
    }

    @Override
    public void onInStockChanged(boolean isChecked) {
        view.dismissFilterPanel(true);
        // Only an actual change of the switch starts a search; it keeps the current sort kind and
        // price direction.
        if (inStockOnly != isChecked) {
            inStockOnly = isChecked;
            view.setPriceSelected(inStockOnly);
            trackSearchEvent(SearchTrackKey.SEARCH_RANK.value + "3");
            if (systemSort) {
                startSearch(null, "SYS", 0, inStockOnly ? 1 : 0);
            } else {
                startSearch(null, "PRICE", ascending ? 0 : 1, inStockOnly ? 1 : 0);
            }
        }
        return;
    }

    @Override
    public void onSearch(String keyword) {
        // Sort and filter go back to their defaults first; a null or empty keyword keeps the
        // previous keyword.
        resetState();
        if (keyword != null && keyword.length() > 0) {
            this.keyword = keyword;
        }
        sortName = "SYS";
        systemSort = true;
        sortDirection = 0;
        showInStock = 0;
        // Without a connection, the full-screen network error is shown and no request is made.
        if (NetworkUtils.isConnected(view.getContext())) {
            startSearch(keyword, "SYS", 0, 0);
        } else {
            view.showNetworkError();
        }
        return;
    }

    @Override
    public void onRetryClick() {
        retry();
        return;
    }

    @Override
    public void onRefreshStateChanged(boolean refreshing) {
        if (refreshing) {
            view.showFilterPanel(inStockOnly);
            view.setPriceSelected(true);
        } else {
            view.dismissFilterPanel(true);
        }
        return;
    }

    @Override
    public void onActivityCallback(boolean availabel) {
        // Reloads page 1 only when nothing has loaded yet and the caller passes true.
        if (!loaded && availabel) {
            view.showLoading();
            requestPage(1);
        }
        return;
    }

    @Override
    public void retry() {
        // Without a connection, this opens the system Wi-Fi settings instead of retrying.
        if (NetworkUtils.isConnected(view.getContext())) {
            view.showLoading();
            requestPage(1);
        } else {
            view.getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
        return;
    }

    @Override
    public void onLoadMore() {
        // Skipped while the view reports a load in progress, which avoids duplicate page requests.
        if (!view.getLoadingState()) {
            loadNextPage();
        }
        return;
    }

    /**
     * Every sort or filter change restarts from page 1 at the top with appending cleared, so the
     * callback replaces the list.
     */
    private void startSearch(String keyword, String sortName, int sortDirection, int showInStock) {
        if (keyword != null && keyword.length() > 0) {
            this.keyword = keyword;
        }
        this.sortName = sortName;
        this.sortDirection = sortDirection;
        this.showInStock = showInStock;

        view.scrollToTop();
        view.showLoading();
        appending = false;
        loadIfNetworkAvailable();
    }

    private void loadNextPage() {
        // Asks for currentPage + 1, e.g. page 3 after page 2 of 5; does nothing before the first
        // reply or on the last page.
        if (searchResult != null && searchResult.getCurrentPage() < searchResult.getTotalPages()) {
            appending = true;
            requestPage(searchResult.getCurrentPage() + 1);
        }
    }

    private void resetState() {
        ascending = true;
        inStockOnly = false;
        systemSort = false;

        // Clearing loaded lets errors show again and lets onActivityCallback reload.
        loaded = false;
        view.resetFilters();
    }

    private void loadIfNetworkAvailable() {
        if (NetworkUtils.isConnected(MApplication.getApp())) {
            requestPage(1);
        } else {
            view.setLoadingRetryListener(LoadingView.LoadingState.NO_NETWORK);
        }
    }

    /**
     * Builds the query from the stored fields with a fixed page size of 20, then bumps requestSeq
     * before creating the callback, which makes any earlier callback stale.
     */
    private void requestPage(int page) {
        Map<String, String> map = new ParamMapBuilder().build();
        map.put(ParamKey.PARAMS_SERRCHWORD.getName(), keyword);
        map.put(ParamKey.PARAMS_SORTNAME.getName(), sortName);
        map.put(ParamKey.PARAMS_SORTDIRECTION.getName(), String.valueOf(sortDirection));
        map.put(ParamKey.PARAMS_SHOWINSTOCK.getName(), String.valueOf(showInStock));
        map.put(ParamKey.PARAMS_PAGENUM.getName(), String.valueOf(page));
        map.put(ParamKey.PARAMS_PAGESIZE.getName(), String.valueOf(20));
        requestSeq++;
        apiClient.getWithParams(ApiUrl.APP_GET_SEARCH_DATA_URL.getUrl(), map, new SearchCallback(this));

        return;
    }

    @Override
    public void onProductClick(ProductListItem product) {
        Intent intent = new Intent(view.getContext(), DetailActivity.class);
        intent.putExtra("from_page", PageId.SEARCH.value);
        intent.putExtra("url", product.getRequest());
        TrackEvent.Product p = null;
        // The params bundle, item type and tracking product are added only when params are present
        // and the API type is a known detail type; otherwise only the URL and source page are
        // passed.
        if (product.getParam() != null && !product.getParam().isEmpty() && DetailType.isKnownValue(product.getApiType())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("params", product.getParam());
            intent.putExtras(bundle);
            if (DetailType.DETAIL_ITEM.matches(product.getApiType())) {
                intent.putExtra("item_type", ItemType.ITEM.getValue());
            } else if (DetailType.DETAIL_SKU.matches(product.getApiType())) {
                intent.putExtra("item_type", ItemType.SKU.getValue());
            }
            p = TrackEvent.Product.get(DetailType.fromValue(product.getApiType()), product.getParam());
        }

        // Recommended items and normal results are tracked under different keys, each ending in
        // the 1-based index set in the callback.
        if (product.isRecommend()) {
            trackEventWithProduct(SearchTrackKey.SEARCH_RECOMMEND.value + SearchTrackKey._KW_.value + product.getIndex(), p);
        } else {
            trackEventWithProduct(SearchTrackKey.SEARCH_GOODS.value + SearchTrackKey._KW_.value + product.getIndex(), p);
        }
        view.getContext().startActivity(intent);
        return;
    }

    private void trackEvent(String action) {
        trackEventWithProduct(action, null);
    }

    private void trackEventWithProduct(String action, Object product) {
        String sourcePage = null;
        // The source page is read only when the view's context is a BaseActivity; otherwise null
        // is sent.
        if ((view != null) && (view.getContext() instanceof BaseActivity)) {
            sourcePage = ((BaseActivity) view.getContext()).getSourcePage();
        }

        TrackReporter.sendEvent(sourcePage, PageId.SEARCH.value, null, product, action);
    }

    private void trackSearchEvent(String action) {
        trackEvent(action);
    }
}
