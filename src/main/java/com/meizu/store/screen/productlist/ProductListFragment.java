/*
 * Shows a two-column grid of product items under a loading and error overlay, acting as the view
 * side of a presenter pair. The activity injects the presenter before the view exists.
 * onCreateView then creates the adapter, sets up the grid and asks the presenter to start loading
 * and show the title. The presenter pushes results and loading states back through the view
 * interface, and the overlay's retry buttons call back into the presenter.
 */
package com.meizu.store.screen.productlist;

import app.cache.DensityUtil;
import app.cache.StringUtils;

import network.ApiError;
import network.NetworkException;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.adapter.ProductListAdapter;
import com.meizu.store.bean.productlist.ProductListItemBean;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import contract.ProductListPresenterContract;
import contract.ProductListView;

public class ProductListFragment extends BaseFragment implements ProductListView, ProductListAdapter.ProductClickListener {
    private LoadingView loadingView;
    private ProductListPresenterContract presenter;
    private ProductListAdapter adapter;
    /**
     * This backing list is owned by the fragment: showItems changes it in place, and the same
     * instance is passed to the adapter each time.
     */
    private ArrayList<ProductListItemBean> data;

    private void bindData() {
        adapter.setData(data, false);
    }

    private void initData() {
        data = new ArrayList<>();
        adapter = new ProductListAdapter(getContext(), this);
    }

    private void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_container);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 1 take both columns of the row; every other type takes one
                // column, so two of them sit side by side.
                if (1 == adapter.getItemViewType(position)) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        Context context = getContext();
        // When the fragment has no context, the grid spacing stays at 0 px.
        int spaceInPixels = 0;
        if (context != null) {
            spaceInPixels = DensityUtil.dp2px(4, context);
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spaceInPixels));
        loadingView = view.findViewById(R.id.loading);
        // loadingView must be found before this call, because start synchronously calls either
        // showLoading or showNoNetwork on this view.
        presenter.start();
        presenter.displayTitle();

    }

    @Override
    public void setUserVisible(boolean isVisibleToUser) {
        // Only forwards the visibility change; the presenter decides whether it leads to a load.
        presenter.onVisibleChanged(isVisibleToUser);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showItems(List<ProductListItemBean> list, boolean isFromSearch) {
        // Non-search results replace the current list, while search results are appended. Example:
        // with 10 items shown, a non-search call with 6 leaves 6, and a search call with 6 leaves
        // 16.
        if (!isFromSearch) {
            data.clear();
        }
        data.addAll(list);
        if (null != adapter) {
            adapter.setData(data, false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isActive() {
        // Counts as active only while attached to an activity; the presenter checks this before
        // touching views from a network callback.
        return isAdded();
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void showNoNetwork() {
        // With no network, retry goes through onRetry, which either reloads or opens the Wi-Fi
        // settings screen.
        loadingView.showState(LoadingView.LoadingState.NO_NETWORK, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRetry();
            }
        });
    }

    @Override
    public void hideLoading() {
        loadingView.hideLoading();
    }

    @Override
    protected boolean shouldRegisterToActivity() {
        return true;
    }

    @Override
    public void showTitle(String title) {
        // An empty title leaves the action bar title unchanged.
        if (StringUtils.isNotEmpty(title)) {
            setActionBarTitle(title);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.product_list_fragment, container, false);
        // Order matters: initData creates the adapter that initViews attaches and queries, and
        // bindData needs both the adapter and the list.
        initData();
        initViews(root);
        bindData();
        return root;
    }


    @Override
    public void setPresenter(ProductListPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProductClick(ProductListItemBean itemBean) {
        presenter.openDetail(itemBean);
    }

    @Override
    public void showError(ApiError error) {
        // Network-level failures show NETWORK_ERROR and any other API error shows LOADING_FAIL.
        // Both retry through start, which checks connectivity again first.
        LoadingView.LoadingState state =
                error instanceof NetworkException ?
                        LoadingView.LoadingState.NETWORK_ERROR : LoadingView.LoadingState.LOADING_FAIL;
        loadingView.showState(state, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.start();
            }
        });
    }
}
