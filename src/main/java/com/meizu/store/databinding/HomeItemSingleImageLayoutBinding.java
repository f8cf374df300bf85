/*
 * Declares the binding for a single-image home row. It holds the bindable listener,
 * CommonItemBean, position and index fields that subclasses fill, plus the two views the layout
 * exposes. Callers set variables through the four abstract setters, and a concrete subclass
 * decides which of them trigger a rebind.
 */
package com.meizu.store.databinding;

import app.newhome.action.ItemActionListener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.newhome.home.model.bean.CommonItemBean;

abstract public class HomeItemSingleImageLayoutBinding extends ViewDataBinding {
    @Bindable
    protected ItemActionListener mListener;
    @Bindable
    protected CommonItemBean mItem;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected Integer mIndex;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Stores the views exactly as passed; the subclass decides which mapped slot becomes imageView
     * and which becomes frameLayout.
     */
    protected HomeItemSingleImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , FrameLayout frameLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
    }
    public abstract void setListener(@Nullable ItemActionListener Listener);
    public abstract void setItem(@Nullable CommonItemBean Item);
    public abstract void setPosition(@Nullable Integer Position);
    public abstract void setIndex(@Nullable Integer Index);
}
