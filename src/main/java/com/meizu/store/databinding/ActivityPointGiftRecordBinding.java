/*
 * Holds five views of the gift record page as final fields, set once by a subclass through the
 * protected constructor. Inflation goes through inflateInternal with no parent and no attaching.
 * The one-argument inflate uses the app's default binding component, while the two-argument form
 * lets the caller supply its own.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.widget.LoadingView;

/**
 * Views of the gift record page: back image, title, header, record list and loading view.
 */
public abstract class ActivityPointGiftRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final TextView titleText;
    /**
     * headerLayout is typed only as View, so callers that need a specific layout's methods must
     * cast it.
     */
    @NonNull
    public final View headerLayout;

    protected ActivityPointGiftRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image, RecyclerView recyclerView, LoadingView loadingView, TextView titleText, View headerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
    }

    @NonNull
    public static ActivityPointGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPointGiftRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Because the parent is always null, the root's own layout parameters are not applied; the
        // caller attaches the root view to a container itself.
        return ViewDataBinding.<ActivityPointGiftRecordBinding>inflateInternal(inflater, R.layout.activity_point_gift_record, null, false, component);
    }
}
