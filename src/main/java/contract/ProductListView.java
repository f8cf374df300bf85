/*
 * Adds to the base product list view the title, the items with a flag for whether they came from a
 * search, loading, no-network and error states, and the activity and active checks.
 */
package contract;

import android.app.Activity;

import app.base.BaseView;

import com.meizu.store.bean.productlist.ProductListItemBean;

import java.util.List;

import network.ApiError;

/**
 * View side of the product list screen.
 */
public interface ProductListView extends BaseView<ProductListPresenterContract> {
    void showTitle(String title);

    void showItems(List<ProductListItemBean> list, boolean isFromSearch);

    boolean isActive();

    void showLoading();

    void showNoNetwork();

    void hideLoading();

    void showError(ApiError error);

    Activity getActivity();
}
