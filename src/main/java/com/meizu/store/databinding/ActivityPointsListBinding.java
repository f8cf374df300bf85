/*
 * Declares typed handles for a layout's views, including the binding of an included header layout,
 * plus the static inflate methods. The protected constructor only stores what the concrete
 * subclass looks up. The header is held as a nested binding rather than as a view, so its own
 * views are reached through headerLayout. inflate builds the view tree from a fixed layout
 * resource without attaching it to a parent.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.meizu.store.widget.AnimScrollTextView;
import com.meizu.store.widget.LoadingView;

public abstract class ActivityPointsListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout emptyContainer;

  /**
   * This is a child binding rather than a view. The subclass registers it as contained and
   * forwards invalidation, pending checks and rebinding to it.
   */
  @NonNull
  public final PointsInfoHeaderLayoutBinding headerLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AnimScrollTextView scrollTitleView;

  @NonNull
  public final AnimScrollTextView scrollSubtitleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 vpContainer;

  /**
   * The viewPager parameter is stored in vpContainer; every other parameter goes to the field with
   * its own name.
   */
  protected ActivityPointsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, AnimScrollTextView scrollTitleView, AnimScrollTextView scrollSubtitleView,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      FrameLayout contentContainer, ImageView backgroundImage, LoadingView loadingView,
      PointsInfoHeaderLayoutBinding headerLayout, RelativeLayout emptyContainer,
      TabLayout tabLayout, View divider, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.scrollTitleView = scrollTitleView;
    this.scrollSubtitleView = scrollSubtitleView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.contentContainer = contentContainer;
    this.backgroundImage = backgroundImage;
    this.loadingView = loadingView;
    this.headerLayout = headerLayout;
    this.emptyContainer = emptyContainer;
    this.tabLayout = tabLayout;
    this.divider = divider;
    this.vpContainer = viewPager;
  }

  @NonNull
  public static ActivityPointsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the process-wide default DataBindingComponent from DataBindingUtil, which may be
    // null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToParent is false, so the caller attaches the root. The cast
    // relies on the library mapping this layout id to this binding type.
    return (ActivityPointsListBinding) ViewDataBinding.inflateInternal(inflater, 2131492916, null, false, component);
  }
}
