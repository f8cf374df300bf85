/*
 * Declares the base for a floor button binding: it holds a bindable item bean and a click
 * listener, leaves the setters to the generated subclass, and exposes getters for the last stored
 * values.
 */
package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.newhome.action.ItemActionListener;

import com.meizu.store.newhome2.bean.BaseItemBean;

public abstract class HomeItemCustomFloorButtonLayoutBinding extends ViewDataBinding {

    @Bindable
    protected BaseItemBean item;

    @Bindable
    protected ItemActionListener callback;

    /**
     * No views are exposed here; the subclass keeps its single root view privately.
     */
    protected HomeItemCustomFloorButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable BaseItemBean item);

    public abstract void setCallback(@Nullable ItemActionListener listener);

    @Nullable
    public BaseItemBean getItem() {
        return item;
    }

    @Nullable
    public ItemActionListener getCallback() {
        return callback;
    }
}
