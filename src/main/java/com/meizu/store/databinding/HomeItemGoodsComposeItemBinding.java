/*
 * Base binding for a goods cell. It holds a goods bean, a click listener and a position as
 * bindable fields and exposes six views. The three setters are abstract, so a subclass decides how
 * each value reaches the views, while the getters return the stored fields unchanged.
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

import com.meizu.store.newhome.home.model.bean.GoodsItemBean;

import app.newhome.action.ItemActionListener;

public abstract class HomeItemGoodsComposeItemBinding extends ViewDataBinding {

    /**
     * The fields are protected so a subclass setter can store into them; the getters below read
     * them back directly.
     */
    @Bindable
    protected GoodsItemBean mGoodsItem;
    @Bindable
    protected ItemActionListener mItemClickListener;
    /**
     * The position is a boxed Integer, so it can be null when no position was set.
     */
    @Bindable
    protected java.lang.Integer mPosition;
    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView tagView;

    /**
     * The views must be passed in the order image, container, price, title, subtitle, tag, because
     * each one is assigned to the field in the same place.
     */
    protected HomeItemGoodsComposeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.LinearLayout containerLayout
        , android.widget.TextView priceView
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView tagView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.priceView = priceView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.tagView = tagView;
    }
    /**
     * There is no body here, so every concrete binding has to supply how a new goods item is
     * stored and shown.
     */
    public abstract void setGoodsItem(@Nullable GoodsItemBean goodsItem);
    @Nullable
    public GoodsItemBean getGoodsItem() {
        return mGoodsItem;
    }
    public abstract void setItemClickListener(@Nullable ItemActionListener itemClickListener);
    public abstract void setPosition(@Nullable java.lang.Integer position);

    @Nullable
    public ItemActionListener getItemClickListener() {
        return mItemClickListener;
    }

    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }
}
