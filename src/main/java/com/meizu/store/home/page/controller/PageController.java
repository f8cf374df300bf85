/*
 * Base for one pager page: it binds itself to its fragment at construction and keeps the last
 * floors shown, so start can show them again without a request. Subclasses decide only how
 * requestData loads. They hand results back through showFloors or setLoadingState, which drive the
 * fragment's loading, refresh and error views. Taps go through handleItemClick to ItemJumper with
 * the good's operate type and parameter.
 */
package com.meizu.store.home.page.controller;

import com.meizu.store.home.model.HomeData;
import com.meizu.store.home.page.HomePageContract;
import com.meizu.store.home.page.HomePageFragment;
import com.meizu.store.home.page.model.ItemClickInfo;
import com.meizu.store.net.bean.ChannelItem;
import com.meizu.store.net.bean.FloorBean;
import com.meizu.store.net.data.ProductItem;
import com.meizu.store.widget.LoadingView;

import java.util.List;

import jump.ItemJumper;

/**
 * Fills one page of the home pager with the floors of its channel; binds itself to the page.
 */
public abstract class PageController implements HomePageContract.Presenter {
    protected final HomePageFragment fragment;
    protected ChannelItem channel;
    /**
     * Null or empty means start must load. Set by each showFloors call, so an empty result is also
     * remembered.
     */
    private List<FloorBean> floors;

    protected PageController(HomePageFragment fragment) {
        this.fragment = fragment;
        fragment.bindPresenter(this);
    }

    public void setChannel(ChannelItem channel) {
        this.channel = channel;
    }

    public void setHomeData(HomeData data) {
        // Null data clears the kept floors, so the next start loads again.
        showFloors(data == null ? null : data.floors);
    }

    /** Shows the floors once there are any; before that the page keeps loading. */
    protected void showFloors(List<FloorBean> floors) {
        this.floors = floors;
        if (floors != null && !floors.isEmpty()) {
            fragment.hideLoading();
            fragment.stopRefresh();
            fragment.showItems(floors);
        }
    }

    public void setLoadingState(LoadingView.LoadingState state) {
        fragment.stopRefresh();
        // NO_NETWORK gets its own view for retrying; every other state goes to the error view.
        if (state == LoadingView.LoadingState.NO_NETWORK) {
            fragment.showNoNetwork();
        } else {
            fragment.showError(state);
        }
    }

    @Override
    public void start() {
        if (floors != null && !floors.isEmpty()) {
            fragment.showItems(floors);
        } else {
            fragment.showLoading();
            requestData(false, false);
        }
    }

    @Override
    public void refresh(boolean isUserAction, boolean isPull) {
        // A pull already shows its own refresh, so only other refreshes show the loading view.
        if (!isPull) {
            fragment.showLoading();
        }
        requestData(isUserAction, false);
    }

    @Override
    public void onNoNetworkClick() {
        refresh(true, false);
    }

    @Override
    public void handleItemClick(FloorBean floor, ItemClickInfo clickInfo) {
        ProductItem item = clickInfo.getItem();
        ItemJumper.jump(fragment.getHostActivity(), item.getOperateType(), null, item.getParam());
    }
}
