/*
 * Holds the crowd-funding floor's list view and title view, taken by the constructor in that
 * order, plus a protected list bean. setItem is abstract, so storing and showing the bean is left
 * to a subclass.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.newhome.home.model.bean.CrowFundingGoodsListBean;

/**
 * Crowd-funding floor: a title over a list of goods, bound from a CrowFundingGoodsListBean.
 */
public abstract class HomeItemCrowdFundingBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    /**
     * No getter is given, so only code in this package or a subclass can read it.
     */
    @Bindable
    protected CrowFundingGoodsListBean crowdFundingList;

    protected HomeItemCrowdFundingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public abstract void setItem(@Nullable CrowFundingGoodsListBean item);
}
