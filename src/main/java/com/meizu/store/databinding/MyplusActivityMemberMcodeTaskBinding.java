/*
 * Exposes the nine views of the task screen as typed final fields and inflates its layout through
 * the data binding library with the default binding component. No bindable variables are declared,
 * so the binding only carries view references. The views themselves arrive from a subclass through
 * the constructor.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.meizu.store.R;
import com.meizu.store.widget.InterceptCoordinatorLayout;

/**
 * Typed references to the views of the M value task screen. The constructor takes the views in field order.
 */
public abstract class MyplusActivityMemberMcodeTaskBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final InterceptCoordinatorLayout coordinator;
    /**
     * The two dividers differ in type, one an image view and one a text view, so code that handles
     * both must treat them separately.
     */
    @NonNull
    public final ImageView firstDivider;
    @NonNull
    public final TextView secondDivider;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Views are matched by position in field order, which runs alphabetically, so the coordinator,
     * which is the layout root, comes third.
     */
    protected MyplusActivityMemberMcodeTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , ImageView avatarImage
            , InterceptCoordinatorLayout coordinator
            , ImageView firstDivider
            , TextView secondDivider
            , TextView subtitleText
            , TabLayout tabLayout
            , TextView titleText
            , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.avatarImage = avatarImage;
        this.coordinator = coordinator;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.subtitleText = subtitleText;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @NonNull
    public static MyplusActivityMemberMcodeTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root with attachToRoot false inflates without parent layout params; a non-null
        // root with false supplies them but still leaves the view unattached.
        return ViewDataBinding.<MyplusActivityMemberMcodeTaskBinding>inflateInternal(inflater, R.layout.myplus_activity_member_mcode_task, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyplusActivityMemberMcodeTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the binding with its root view detached, for the caller to place.
        return inflate(inflater, null, false);
    }
}
