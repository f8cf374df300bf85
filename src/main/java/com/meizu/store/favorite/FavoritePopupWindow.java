/*
 * Builds the bottom confirmation popup for deleting favorites. Its title shows the selection count
 * set by setCountText and, when tapped, calls the confirm listener, while the cancel button
 * dismisses the popup with a true argument. The popup is focusable, outside-touchable, full width
 * and content height, with a transparent background and the custom animation style.
 */
package com.meizu.store.favorite;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.meizu.store.R;

import com.meizu.store.ui.widget.BasePopupWindow;

public class FavoritePopupWindow extends BasePopupWindow {
  private TextView titleView;

  FavoritePopupWindow(Context context, final OnConfirmListener listener) {
    super(context);
    View contentView = LayoutInflater.from(context).inflate(R.layout.popup_favorite, null);
    titleView = contentView.findViewById(R.id.title);
    contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        FavoritePopupWindow.this.dismissWithCallbacks(true);
      }
    });

    titleView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // A null listener makes the title tap do nothing.
        if (listener != null) listener.onConfirm();
      }
    });
    setFocusable(true);
    setOutsideTouchable(true);
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // The style resource is stored first and then read back as the animation style.
    setStyleRes(R.style.BasePopupWindow_Custom_AnimationStyle);
    setAnimationStyle(getStyleRes());
    setContentView(contentView);
    setWidth(LayoutParams.MATCH_PARENT);
    setHeight(LayoutParams.WRAP_CONTENT);
  }

  public void setCountText(String text) {
    if (titleView != null) {
      titleView.setText(text);
    }
  }

  public interface OnConfirmListener {
    void onConfirm();
  }
}
