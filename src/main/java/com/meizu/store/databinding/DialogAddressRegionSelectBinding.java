/*
 * Holds typed references to the region picker's views, among them two recycler views, a letter
 * index and a loading view. It inflates dialog_address_region_select through
 * ViewDataBinding.inflateInternal, which builds the matching concrete binding and fills these
 * fields. Only the constructor writes the fields, so they stay the same views for the binding's
 * life.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.meizu.store.R;
import com.meizu.store.address.LetterIndexView;
import com.meizu.store.widget.LoadingView;

/**
 * Typed references to the views of the region picker dialog. The constructor takes the views in field order.
 */
public abstract class DialogAddressRegionSelectBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final LetterIndexView letterIndex;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView rvChoose;
    @NonNull
    public final RecyclerView rvRegion;
    @NonNull
    public final TextView tvIndicator;

    /**
     * Subclasses must pass the views in this parameter order, which differs from the slot order of
     * the layout mapping. clRoot comes second here but sits in the last slot, 7, of the concrete
     * binding's array.
     */
    protected DialogAddressRegionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backImage
            , ConstraintLayout clRoot
            , LetterIndexView letterIndex
            , LoadingView loadingView
            , RecyclerView rvChoose
            , RecyclerView rvRegion
            , TextView tvIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.clRoot = clRoot;
        this.letterIndex = letterIndex;
        this.loadingView = loadingView;
        this.rvChoose = rvChoose;
        this.rvRegion = rvRegion;
        this.tvIndicator = tvIndicator;
    }

    @NonNull
    public static DialogAddressRegionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component, possibly null, is passed on to the binding. With attachToRoot
        // false the caller must attach the returned root itself.
        return ViewDataBinding.<DialogAddressRegionSelectBinding>inflateInternal(inflater, R.layout.dialog_address_region_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddressRegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
