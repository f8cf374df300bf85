/*
 * Binds R.layout.activity_point_gift_detail by plain view lookups rather than through
 * ViewDataBinding. bind finds each view by id under the root and passes them all to the private
 * constructor, and both inflate methods end in bind. The root must be a ConstraintLayout, which
 * getRoot hands back unchanged.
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
import base.web.CommonWebView;
import com.meizu.store.R;

/**
 * Views of R.layout.activity_point_gift_detail, looked up once when the layout is bound.
 */
public final class ActivityPointGiftDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonWebView webView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View titleBar;

  @NonNull
  public final ImageView titleBackButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final TextView exchangeButton;

  private ActivityPointGiftDetailBinding(@NonNull ConstraintLayout rootView, @NonNull CommonWebView webView, @NonNull View statusBarView, @NonNull View titleBar, @NonNull ImageView titleBackButton, @NonNull ImageView backButton, @NonNull View bottomBar, @NonNull TextView exchangeButton) {
    this.rootView = rootView;
    this.webView = webView;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
    this.titleBackButton = titleBackButton;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.exchangeButton = exchangeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view to parent by hand, because inflating with
   * true would return the parent instead of the layout root that bind needs. parent still supplies
   * layout parameters when given. With attachToParent true, parent must not be null.
   */
  @NonNull
  public static ActivityPointGiftDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_point_gift_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches the root's subtree by id. Each cast requires the view found under
   * that id to have the type of its field.
   */
  @NonNull
  public static ActivityPointGiftDetailBinding bind(@NonNull View rootView) {
    return new ActivityPointGiftDetailBinding((ConstraintLayout) rootView,
        (CommonWebView) rootView.findViewById(R.id.webView),
        (View) rootView.findViewById(R.id.statusBarView),
        (View) rootView.findViewById(R.id.titleBar),
        (ImageView) rootView.findViewById(R.id.titleBackButton),
        (ImageView) rootView.findViewById(R.id.backButton),
        (View) rootView.findViewById(R.id.bottomBar),
        (TextView) rootView.findViewById(R.id.exchangeButton));
  }
}
