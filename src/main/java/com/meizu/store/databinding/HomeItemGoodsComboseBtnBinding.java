/*
 * Declares the view references and bindable variables for a combo button row, and leaves the
 * setters abstract for a concrete binding subclass. That subclass's constructor passes the located
 * views here once, so the public view fields are fixed for the binding's life. The item and
 * handler stay null until they are set.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.newhome.home.model.bean.GoodComboseItemBtn;

import app.newhome.action.ItemActionListener;

public abstract class HomeItemGoodsComboseBtnBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView originPriceView;
    @NonNull
    public final TextView subTitleView;
    @NonNull
    public final View dividerView;

    /**
     * Written through the subclass's setItem and read back through getItem.
     */
    @Bindable
    protected GoodComboseItemBtn item;
    @Bindable
    protected ItemActionListener handler;

    /**
     * The divider view comes first in the parameter list, ahead of the icon, so subclasses must
     * pass the views in this order and not in field order.
     */
    protected HomeItemGoodsComboseBtnBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View dividerView
            , ImageView iconView
            , LinearLayout firstLayout
            , LinearLayout secondLayout
            , LinearLayout thirdLayout
            , TextView titleView
            , TextView priceView
            , TextView originPriceView
            , TextView subTitleView
    ) {
        // The superclass receives the root and local field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.titleView = titleView;
        this.priceView = priceView;
        this.originPriceView = originPriceView;
        this.subTitleView = subTitleView;
    }

    /**
     * Left to the subclass; getItem only returns whatever that implementation stored in item.
     */
    public abstract void setItem(@Nullable com.meizu.store.newhome.home.model.bean.GoodComboseItemBtn item);

    public abstract void setHandler(@Nullable app.newhome.action.ItemActionListener handler);

    @Nullable
    public GoodComboseItemBtn getItem() {
        return item;
    }

    /**
     * Returns null until a handler has been set.
     */
    @Nullable
    public ItemActionListener getHandler() {
        return handler;
    }
}
