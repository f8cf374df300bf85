/*
 * Shows a fixed 207 by 134 dp popup with a frame animation that starts as soon as the window is
 * built. A close view dismisses it, and both dismiss paths stop the animation before passing
 * control to BasePopupWindow.
 */
package com.meizu.store.widget.view;

import com.meizu.store.ui.widget.BasePopupWindow;

import app.cache.DensityUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.meizu.store.R;

public class LoadingPopupWindow extends BasePopupWindow {

  private AnimationDrawable loadingAnimation;

  public LoadingPopupWindow(Context context) {
    super(context);
    View contentView = LayoutInflater.from(context).inflate(R.layout.activity_loading, null);
    contentView.findViewById(R.id.v_close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dismiss();
      }
    });
    // The ImageView's drawable in the layout must be an AnimationDrawable, or this cast throws
    // during construction.
    loadingAnimation = (AnimationDrawable) ((ImageView) contentView.findViewById(R.id.iv_loading)).getDrawable();
    loadingAnimation.start();
    setFocusable(true);
    setOutsideTouchable(true);
    update();

    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // The style is stored through setStyleRes first, so getStyleRes can hand the same value to
    // setAnimationStyle.
    setStyleRes(R.style.Store_PopupWindowAnimStyleTransparent);
    setAnimationStyle(getStyleRes());
    setContentView(contentView);
    setWidth(DensityUtil.dpToPx(207, context));
    setHeight(DensityUtil.dpToPx(134, context));
  }

  @Override
  public void dismiss() {
    // The same stop is done in dismissWithCallbacks, because either path can close the window.
    if (null != loadingAnimation) {
      loadingAnimation.stop();
    }
    super.dismiss();
  }

  @Override
  public void dismissWithCallbacks(boolean dismissAnimation) {
    if (null != loadingAnimation) {
      loadingAnimation.stop();
    }
    super.dismissWithCallbacks(dismissAnimation);
  }
}
