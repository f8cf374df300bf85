/*
 * Holds typed references to the home scene page's eight views, assigned once from the constructor
 * arguments in field order. Two bindable inputs go with them: a retry action, which is a Kotlin
 * function with no arguments returning Unit, and the scene view model. Subclasses supply both
 * setters. The getters here read the protected fields, which stay null until written.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.store.newhome2.home.HomeStoreSceneViewModel;
import com.meizu.store.widget.LoadingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The home scene page: a pull-to-refresh list over a background image, with a loading view and a
 * retry action.
 */
public abstract class MyplusFragmentNewHomeScenseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView ivTipsIcon;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final PtrPullRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    /**
     * Its Unit result carries no value, so only the call's effect matters.
     */
    @Bindable
    protected Function0<Unit> mRetryAction;
    @Bindable
    protected HomeStoreSceneViewModel mViewModel;

    /**
     * Arguments are matched by position only, so swapping the two ConstraintLayouts or the two
     * ImageViews compiles and binds the wrong view.
     */
    protected MyplusFragmentNewHomeScenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ConstraintLayout contentLayout, ImageView backgroundImage, ImageView ivTipsIcon,
            LoadingView loadingView, PtrPullRefreshLayout refreshLayout, RecyclerView recyclerView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.backgroundImage = backgroundImage;
        this.ivTipsIcon = ivTipsIcon;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setRetryAction(@Nullable Function0<Unit> retryAction);

    public abstract void setViewModel(@Nullable HomeStoreSceneViewModel viewModel);

    /**
     * Returns the stored action without invoking it; null means either none was set or null was
     * set.
     */
    @Nullable
    public Function0<Unit> getRetryAction() {
        return mRetryAction;
    }

    @Nullable
    public HomeStoreSceneViewModel getViewModel() {
        return mViewModel;
    }
}
