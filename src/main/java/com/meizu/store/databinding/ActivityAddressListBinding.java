/*
 * Abstract binding for an address-list layout. It holds 11 non-null view references, including a
 * RecyclerView, a LoadingView, a back ImageView and two separators. The protected constructor
 * takes those views positionally from a subclass and stores each in a public final field. The
 * static inflate methods build the tree through ViewDataBinding.inflateInternal, and callers then
 * use the fields directly.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.widget.LoadingView;

/**
 * All view fields are final, so they are set once in the constructor and never replaced.
 */
public abstract class ActivityAddressListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayoutFirst;
    @NonNull
    public final ConstraintLayout constraintLayoutSecond;
    @NonNull
    public final FrameLayout frameLayoutContainer;
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final LinearLayout linearLayoutList;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView recyclerViewAddresses;
    @NonNull
    public final View separatorFirst;
    @NonNull
    public final View separatorSecond;
    @NonNull
    public final TextView textViewFirst;
    @NonNull
    public final TextView textViewSecond;

    /**
     * Positional order here differs from field order. For example, recyclerViewAddresses comes
     * before loadingView, and both separators come last. Two same-typed arguments swapped by
     * mistake would still compile.
     */
    protected ActivityAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout constraintLayoutFirst
            , ConstraintLayout constraintLayoutSecond
            , FrameLayout frameLayoutContainer
            , ImageView imageViewBack
            , LinearLayout linearLayoutList
            , RecyclerView recyclerViewAddresses
            , LoadingView loadingView
            , TextView textViewFirst
            , TextView textViewSecond
            , View separatorFirst
            , View separatorSecond
    ) {
        // The superclass receives the component, root and observed-field count before any view
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayoutFirst = constraintLayoutFirst;
        this.constraintLayoutSecond = constraintLayoutSecond;
        this.frameLayoutContainer = frameLayoutContainer;
        this.imageViewBack = imageViewBack;
        this.linearLayoutList = linearLayoutList;
        this.recyclerViewAddresses = recyclerViewAddresses;
        this.loadingView = loadingView;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.separatorFirst = separatorFirst;
        this.separatorSecond = separatorSecond;
    }

    /**
     * Passes DataBindingUtil's default component, null unless the application set one.
     */
    @NonNull
    public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddressListBinding inflateWithComponent(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // Inflates with a null parent and attachToParent false, leaving the root unattached for
        // the caller to add.
        return ViewDataBinding.<ActivityAddressListBinding>inflateInternal(inflater, 2131492895, null, false, component);
    }
}
