/*
 * Declares typed, final view handles for one layout and the static inflate methods that build a
 * binding for it. A concrete subclass looks the views up and passes them to the protected
 * constructor, which only stores them. Every handle is marked non-null, so each view must exist in
 * the layout when the binding is built. inflate creates the view tree from a fixed layout resource
 * and casts the binding the library creates for it.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityPointsDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvPointsExpiredTips;

  @NonNull
  public final ViewPager2 homePageViewPager;

  /**
   * The parameters come in a different order from the field declarations, and each one is assigned
   * by name. The viewPager2 parameter ends up in homePageViewPager.
   */
  protected ActivityPointsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView titleView, AppBarLayout appBarLayout, ViewPager2 viewPager2,
      ImageView backButton, ImageView shareButton, ConstraintLayout headerContainer,
      ImageView avatarView, TextView pointsText, RelativeLayout contentContainer,
      TabLayout tabLayout, TextView emptyText, TextView tvPointsExpiredTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.appBarLayout = appBarLayout;
    this.homePageViewPager = viewPager2;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.headerContainer = headerContainer;
    this.avatarView = avatarView;
    this.pointsText = pointsText;
    this.contentContainer = contentContainer;
    this.tabLayout = tabLayout;
    this.emptyText = emptyText;
    this.tvPointsExpiredTips = tvPointsExpiredTips;
  }

  @NonNull
  public static ActivityPointsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent held by DataBindingUtil, which may be
    // null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToParent set to false, so the caller must add the
    // returned binding's root to its own container. The cast holds only while the library maps
    // this layout id to this binding type.
    return (ActivityPointsDetailBinding) ViewDataBinding.inflateInternal(inflater, 2131492915, null, false, component);
  }
}
