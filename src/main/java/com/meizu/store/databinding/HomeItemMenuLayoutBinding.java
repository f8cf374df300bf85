/*
 * Declares the bound view and the variable of the menu container layout: one LinearLayout and a
 * nullable entry count that the implementing class applies.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeItemMenuLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    // variables
    @Bindable
    protected Integer mCount;
    protected HomeItemMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    /**
     * Implementations store the count and schedule a rebind that resizes the container.
     */
    public abstract void setCount(@Nullable Integer Count);
}
