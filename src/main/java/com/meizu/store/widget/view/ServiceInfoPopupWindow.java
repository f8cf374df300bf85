/*
 * Bottom popup listing service entries. For each non-null ServiceInfo it inflates a row with an
 * icon, title and description, adds the row to the detail list, and makes the row open its target
 * URL when one is present. Tapping the root frame or the close button dismisses the popup.
 */
package com.meizu.store.widget.view;

import com.meizu.store.ui.widget.BasePopupWindow;

import app.cache.ClickGuard;
import app.cache.DarkModeHelper;
import app.cache.ImageLoader;

import base.util.UrlUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.net.response.product.ServiceInfo;

import java.util.List;

public class ServiceInfoPopupWindow extends BasePopupWindow {

  public ServiceInfoPopupWindow(Context context, List<ServiceInfo> serviceInfoList) {
    super(context);
    ViewGroup contentView =
        (ViewGroup) LayoutInflater.from(context).inflate(R.layout.activity_serviceinfo, null);
    ViewGroup detailList  = (LinearLayout) contentView.findViewById(R.id.ll_serviceinfo_details);

    for(ServiceInfo serviceInfo : serviceInfoList) {
      // A null entry is skipped and gets no row.
      if (null == serviceInfo) {
        continue;
      }
      // Passing contentView as parent with attachToRoot false lets the row's XML layout params be
      // resolved without attaching the row. detailList.addView attaches it below.
      View serviceInfoView =
          LayoutInflater.from(context).inflate(R.layout.item_serviceinfo, contentView, false);
      ImageView imageView = (ImageView) serviceInfoView.findViewById(R.id.iv_serviceinfo);
      // In dark mode the icon gets an inverting colour filter before its image loads.
      if (DarkModeHelper.isDarkMode(contentView.getContext())) {
        imageView.setColorFilter(DarkModeHelper.invertColorFilter());
      }
      ImageLoader.loadWithFixedPlaceholder(serviceInfo.getImgUrl(), (ImageView) serviceInfoView.findViewById(R.id.iv_serviceinfo));
      ((TextView) serviceInfoView.findViewById(R.id.tv_serviceinfo_title)).setText(serviceInfo.getTitle());
      ((TextView) serviceInfoView.findViewById(R.id.tv_serviceinfo_description)).setText(serviceInfo.getDesc());
      detailList.addView(serviceInfoView);
      // Only rows with a non-null target URL get a listener, and the URL is read again when the
      // row is tapped.
      if (null != serviceInfo.getTargetUrl()) {
        serviceInfoView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // When ClickGuard.canClick rejects the tap, no URL is opened.
            if (!ClickGuard.canClick()) return;
            UrlUtils.openUrl(view.getContext(), serviceInfo.getTargetUrl());
          }
        });
      }
    }

    // One listener serves both the root frame and the close button, so either one dismisses the
    // popup.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override public void onClick(View view) {
        dismiss();
      }
    };

    contentView.findViewById(R.id.fl_serviceinfo_root).setOnClickListener(onClickListener);
    contentView.findViewById(R.id.ib_serviceinfo_close).setOnClickListener(onClickListener);

    // Focusable plus outside-touchable, together with the background drawable set below, lets
    // outside touches and the back key close the popup.
    setFocusable(true);
    setOutsideTouchable(true);
    update();

    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setStyleRes(R.style.Store_PopupWindowAnimStyleGravityBottomCenterVertical);
    setAnimationStyle(getStyleRes());
    setContentView(contentView);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
  }
}
