/*
 * Declares the views and variables of a three-tile row, where each tile has a FrameLayout and an
 * ImageView. The row takes an item list bean, a click listener, a position and an index.
 * Subclasses implement the four setters and fill the tiles from the bean's list.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.newhome.home.model.bean.CommonItemListBean;

import app.newhome.action.ItemActionListener;

public abstract class HomeItemOfficialServiceLayoutBinding extends ViewDataBinding {

    /**
     * The implementing class loads entry images into these ImageViews and gives the frames their
     * click listeners and titles as content descriptions.
     */
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final ImageView imageThird;
    @NonNull
    public final FrameLayout frameFirst;
    @NonNull
    public final FrameLayout frameSecond;
    @NonNull
    public final FrameLayout frameThird;
    // variables
    @Bindable
    protected ItemActionListener mListener;
    @Bindable
    protected CommonItemListBean mItem;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected Integer mIndex;
    protected HomeItemOfficialServiceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageFirst
        , ImageView imageSecond
        , ImageView imageThird
        , FrameLayout frameFirst
        , FrameLayout frameSecond
        , FrameLayout frameThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
    }
    /**
     * Each setter takes a nullable value and, in the implementing class, marks its own dirty bit
     * before requesting a rebind.
     */
    public abstract void setListener(@Nullable ItemActionListener Listener);
    public abstract void setItem(@Nullable CommonItemListBean Item);
    public abstract void setIndex(@Nullable Integer Index);
    public abstract void setPosition(@Nullable Integer Position);
}
