/*
 * Declares the views and variables of a single-goods card: an image, a FrameLayout container and
 * five text labels, plus the listener, GoodsItemBean, position and index that an implementing
 * class binds through the four abstract setters.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.newhome.home.model.bean.GoodsItemBean;

import app.newhome.action.ItemActionListener;

public abstract class HomeItemSingleGoodsLayoutBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once by the constructor from the views the implementing
     * class maps.
     */
    @NonNull
    public final ImageView image;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView labelFirst;
    @NonNull
    public final TextView labelSecond;
    @NonNull
    public final TextView labelThird;
    @NonNull
    public final TextView labelFourth;
    @NonNull
    public final TextView labelFifth;
    // variables
    @Bindable
    protected ItemActionListener mListener;
    @Bindable
    protected GoodsItemBean mItem;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected Integer mIndex;
    protected HomeItemSingleGoodsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , FrameLayout container
        , TextView labelFirst
        , TextView labelSecond
        , TextView labelThird
        , TextView labelFourth
        , TextView labelFifth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.labelFifth = labelFifth;
    }
    /**
     * Each setter takes a nullable value, and the implementation decides which views it updates.
     */
    public abstract void setListener(@Nullable ItemActionListener Listener);
    public abstract void setItem(@Nullable GoodsItemBean Item);
    public abstract void setIndex(@Nullable Integer Index);
    public abstract void setPosition(@Nullable Integer Position);
}
