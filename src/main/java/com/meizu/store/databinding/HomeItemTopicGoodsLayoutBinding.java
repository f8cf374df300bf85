/*
 * Declares the binding for a topic-goods home row, with bindable listener, TopicGoodsItemBean,
 * position and index fields and five views taken from the layout. Only the listener and item have
 * abstract setters and public getters here. Position and index are plain protected fields that a
 * subclass may set.
 */
package com.meizu.store.databinding;

import app.newhome.action.ItemActionListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.newhome.home.model.bean.TopicGoodsItemBean;

abstract public class HomeItemTopicGoodsLayoutBinding extends ViewDataBinding {
    @Bindable
    protected ItemActionListener mListener;
    @Bindable
    protected TopicGoodsItemBean mItem;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected Integer mIndex;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subTitleView;
    @NonNull
    public final TextView priceView;
    /**
     * Parameters are stored in order as imageView, imageView2, titleView, subTitleView and
     * priceView; which layout view lands in each is decided by the subclass.
     */
    protected HomeItemTopicGoodsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , ImageView image2
        , TextView title
        , TextView subTitle
        , TextView price
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = image;
        this.imageView2 = image2;
        this.titleView = title;
        this.subTitleView = subTitle;
        this.priceView = price;
    }
    public abstract void setListener(@Nullable ItemActionListener Listener);
    public abstract void setItem(@Nullable TopicGoodsItemBean Item);

    @Nullable
    public ItemActionListener getListener() {
        return mListener;
    }

    @Nullable
    public TopicGoodsItemBean getItem() {
        return mItem;
    }
}
