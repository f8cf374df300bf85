/*
 * Loads a product list by POSTing parameters to a URL and drives a ProductListView with the
 * result. It checks connectivity, shows the loading state, posts through ProductListHelper and, in
 * a callback, converts each response item into a display bean for the view. It also opens the
 * detail screen for a tapped item, and on retry it either reloads or opens the Wi-Fi settings. The
 * constructor registers itself with the view, so creating the presenter is enough to connect the
 * two.
 */
package com.meizu.store.screen.productlist;

import app.cache.NetworkUtils;
import app.cache.StringUtils;

import network.ApiError;

import page.PageId;

import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.meizu.store.bean.productlist.ProductListDataBean;
import com.meizu.store.bean.productlist.ProductListItemBean;
import com.meizu.store.net.response.productlist.ProductListItem;
import com.meizu.store.networkhelper.WeakCallback;
import com.meizu.store.networkhelper.ProductListHelper;
import com.meizu.store.screen.detail.DetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import contract.ProductListPresenterContract;
import contract.ProductListView;

class ProductListPresenter implements ProductListPresenterContract {
    private ProductListHelper request;
    private ProductListView view;
    private String url;
    private HashMap<String, String> params;
    private String title;
    /**
     * Becomes true after the first successful response and is never reset here. Until then, every
     * change to visible starts a load, so one that is already in flight can be started again.
     */
    private boolean loading = false;

    ProductListPresenter(String title, String url, HashMap<String, String> params, ProductListView view) {
        this.title = title;
        // A null or empty url falls back to a built-in default endpoint.
        this.url = (null == url || 1 > url.length()) ?
                "https://api.store.example/store/category/dnaitem/v1" : url;
        this.params = params;
        this.view = view;
        view.setPresenter(this);
        request = new ProductListHelper();
    }


    /**
     * 请求商品列表数据
     */
    private void loadData() {
        view.showLoading();
        request.postWithParams(url, params, new ProductListCallback(this));
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        if (!loading && isVisibleToUser) {
            loadData();
        }
    }

    @Override
    public void displayTitle() {
        view.showTitle(title);
    }

    @Override
    public void onRetry() {
        if (NetworkUtils.isNetworkAvailable(view.getActivity())) {
            loadData();
        } else {
            // On retry without a network, the user is sent to the system Wi-Fi settings instead of
            // being offered another request.
            view.getActivity().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    @Override
    public void start() {
        if (NetworkUtils.isNetworkAvailable(view.getActivity())) {
            loadData();
        } else {
            view.showNoNetwork();
        }
    }

    @Override
    public void openDetail(ProductListItemBean itemBean) {
        Intent intent = new Intent(view.getActivity(), DetailActivity.class);
        // The detail screen receives the source page id and the item's own request URL, which was
        // copied from the response in the callback below.
        intent.putExtra("from_page", PageId.applist.toString());
        intent.putExtra("url", itemBean.getDetailRequest());
        view.getActivity().startActivity(intent);
    }

    /**
     * Because the class is static, it holds no implicit reference to the outer presenter; the
     * presenter arrives as a parameter of the bound methods.
     */
    private static class ProductListCallback extends
            WeakCallback<ProductListPresenter, ProductListDataBean> {
        ProductListCallback(ProductListPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onSuccessBound(@NonNull ProductListPresenter presenter, @NonNull ProductListDataBean response) {
            presenter.loading = true;
            // The response is dropped when the fragment is no longer attached. In that case
            // hideLoading is not called either.
            if (presenter.view.isActive()) {
                // A non-empty name from the response replaces the title given at construction.
                if (StringUtils.isNotEmpty(response.getName())) {
                    presenter.view.showTitle(response.getName());
                }
                ArrayList<ProductListItemBean> list = new ArrayList<>();
                List<ProductListItem> items = response.getItems();
                // Each response item is copied field by field into a display bean. The request
                // value stored here is what openDetail later launches with.
                for (ProductListItem item : items) {
                    ProductListItemBean itemBean = new ProductListItemBean();
                    itemBean.setImgUrl(item.getImgurl());
                    itemBean.setTitle(item.getTitle());
                    itemBean.setPrice(item.getPrice());
                    itemBean.setDetailRequest(item.getRequest());
                    list.add(itemBean);
                }
                // Passing false makes the view replace its list rather than append to it.
                presenter.view.showItems(list, false);
                presenter.view.hideLoading();
            }
        }

        @Override
        public void onErrorBound(@NonNull ProductListPresenter presenter, @NonNull ApiError error) {
            if (presenter.view.isActive()) {
                presenter.view.showError(error);
            }
        }
    }
}
