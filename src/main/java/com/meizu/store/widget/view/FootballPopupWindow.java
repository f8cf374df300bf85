/*
 * Shows a full-screen transparent popup with one campaign image loaded from a
 * FootballMainResponse. Tapping the image reports a join event, opens the response's URL in
 * WebViewPluginActivity and dismisses the popup. Tapping the close icon reports a close event and
 * dismisses. Each report goes from trackClick to trackEvent and then to TrackReporter.
 */
package com.meizu.store.widget.view;

import app.cache.ClickGuard;
import app.cache.ImageLoader;

import tracking.ActivityAction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meizu.store.R;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.net.response.football.FootballMainResponse;

public class FootballPopupWindow extends PopupWindow {

  public FootballPopupWindow(final Activity activity, final FootballMainResponse response) {
    super(activity);
    View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_football, null);

    ImageView imageCampaign = (ImageView) contentView.findViewById(R.id.iv_football);
    ImageView imageClose = (ImageView) contentView.findViewById(R.id.iv_aloha_close);

    ImageLoader.loadPlain(response.getData().getImageUrl(), imageCampaign);
    imageCampaign.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // When ClickGuard.canClick rejects the tap, nothing happens: no event is reported and no
        // screen is opened.
        if (!ClickGuard.canClick()) return;
        trackClick(FootballPopupWindow.this, ActivityAction.JOIN.value);
        Intent intent = new Intent(activity, WebViewPluginActivity.class);
        intent.putExtra("url", response.getData().getParam().getUrl());
        intent.putExtra("title", "");
        activity.startActivity(intent);
        dismiss();
      }
    });
    imageClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (!ClickGuard.canClick()) return;
        trackClick(FootballPopupWindow.this, ActivityAction.CLOSE.value);
        dismiss();
      }
    });

    // Focusable plus outside-touchable lets the back key and touches outside close the popup, and
    // disabling clipping lets the window extend past the screen bounds.
    setFocusable(true);
    setOutsideTouchable(true);
    setClippingEnabled(false);
    update();

    // A non-null background is needed for outside touches to reach the popup's dismiss handling,
    // and a transparent one leaves the image as the only visible content.
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setAnimationStyle(R.style.Store_PopupWindowAnimStyleTransparent);
    setContentView(contentView);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
  }

  /**
   * Sends the event under fixed page and category names with two null fields. clickAction is the
   * ActivityAction value passed in through trackClick.
   */
  private void trackEvent(String clickAction) {
    TrackReporter.sendEvent("HomeActivity", "Webview", null, null,
        clickAction);
  }

  private static void trackClick(FootballPopupWindow context, String clickAction) {
    context.trackEvent(clickAction);
  }
}
