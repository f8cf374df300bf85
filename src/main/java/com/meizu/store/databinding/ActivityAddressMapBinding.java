/*
 * Abstract binding for an address-map layout. It holds 12 non-null views: a maps2d MapView, a
 * search EditText, two ConstraintLayouts, two FrameLayouts, a LinearLayout panel, three ImageViews
 * and two TextViews. A subclass passes them positionally to the protected constructor, which
 * stores each in a public final field. The static inflate methods create the tree through
 * ViewDataBinding.inflateInternal.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps2d.MapView;

/**
 * Fields are final and set once, so a view reference never changes after construction.
 */
public abstract class ActivityAddressMapBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayoutBottom;
    @NonNull
    public final ConstraintLayout constraintLayoutRoot;
    @NonNull
    public final EditText editTextSearch;
    @NonNull
    public final FrameLayout frameLayoutContainer;
    @NonNull
    public final FrameLayout frameLayoutOverlay;
    @NonNull
    public final ImageView imageViewFirst;
    @NonNull
    public final ImageView imageViewSecond;
    @NonNull
    public final ImageView imageViewThird;
    @NonNull
    public final LinearLayout linearLayoutPanel;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView textViewFirst;
    @NonNull
    public final TextView textViewSecond;

    /**
     * Arguments are positional and ordered differently from the fields; constraintLayoutRoot comes
     * first and constraintLayoutBottom fourth. Swapping those two same-typed arguments would
     * compile but wire the wrong views.
     */
    protected ActivityAddressMapBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout constraintLayoutRoot
            , EditText editTextSearch
            , FrameLayout frameLayoutContainer
            , ConstraintLayout constraintLayoutBottom
            , FrameLayout frameLayoutOverlay
            , ImageView imageViewFirst
            , ImageView imageViewSecond
            , ImageView imageViewThird
            , LinearLayout linearLayoutPanel
            , MapView mapView
            , TextView textViewFirst
            , TextView textViewSecond
    ) {
        // The superclass is initialised with the component, root and observed-field count before
        // the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayoutRoot = constraintLayoutRoot;
        this.editTextSearch = editTextSearch;
        this.frameLayoutContainer = frameLayoutContainer;
        this.constraintLayoutBottom = constraintLayoutBottom;
        this.frameLayoutOverlay = frameLayoutOverlay;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.imageViewThird = imageViewThird;
        this.linearLayoutPanel = linearLayoutPanel;
        this.mapView = mapView;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
    }

    /**
     * Uses DataBindingUtil's default component, null unless the application set one.
     */
    @NonNull
    public static ActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddressMapBinding inflateWithComponent(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // Inflates with a null parent and attachToParent false, so the caller must attach
        // getRoot() itself.
        return ViewDataBinding.<ActivityAddressMapBinding>inflateInternal(inflater, 2131492896, null, false, component);
    }
}
