/*
 * Keeps typed references to the six views of R.layout.activity_member_integral_detail, among them
 * an AppBarLayout and a RecyclerView. A subclass fills them once through the protected
 * constructor, which first hands the component, root and observed-field count to ViewDataBinding.
 * Both inflate methods delegate to inflateInternal with the default binding component.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.meizu.store.R;

/**
 * Typed references to the views of the M value flow screen. The constructor takes the views in field order.
 */
public abstract class ActivityMemberIntegralDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView firstTitle;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView ruleButton;
    @NonNull
    public final ImageView secondImage;

    protected ActivityMemberIntegralDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , ImageView backButton
            , TextView firstTitle
            , RecyclerView recyclerView
            , TextView ruleButton
            , ImageView secondImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.firstTitle = firstTitle;
        this.recyclerView = recyclerView;
        this.ruleButton = ruleButton;
        this.secondImage = secondImage;
    }

    /**
     * attachToRoot is passed straight to the inflater. When it is true, root must be a non-null
     * parent for the layout to be added to.
     */
    @NonNull
    public static ActivityMemberIntegralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityMemberIntegralDetailBinding>inflateInternal(inflater, R.layout.activity_member_integral_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with no parent, leaving the caller to place the binding's root view in a
     * container.
     */
    @NonNull
    public static ActivityMemberIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
