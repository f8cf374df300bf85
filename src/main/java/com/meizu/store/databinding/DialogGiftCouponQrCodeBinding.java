/*
 * Looks up the six child views of dialog_gift_coupon_qr_code once and keeps them as fields next to
 * the root FrameLayout, so callers avoid repeated findViewById calls. Both inflate forms end in
 * bind, which performs every lookup. bind can also be used on a view that was already inflated, as
 * long as it is that layout's root.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.meizu.store.R;

/**
 * Views of R.layout.dialog_gift_coupon_qr_code, looked up once when the layout is bound.
 */
public final class DialogGiftCouponQrCodeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvStatus;

  private DialogGiftCouponQrCodeBinding(@NonNull FrameLayout rootView, @NonNull View viewBackground, @NonNull ImageView ivClose, @NonNull ImageView ivQrcode, @NonNull TextView tvCode, @NonNull TextView tvExpireTime, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.viewBackground = viewBackground;
    this.ivClose = ivClose;
    this.ivQrcode = ivQrcode;
    this.tvCode = tvCode;
    this.tvExpireTime = tvExpireTime;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the layout's root, which is the view that was passed to bind.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftCouponQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftCouponQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters. The view is
    // added separately below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gift_coupon_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftCouponQrCodeBinding bind(@NonNull View rootView) {
    // The root is cast to FrameLayout, so passing any other view type throws ClassCastException.
    return new DialogGiftCouponQrCodeBinding((FrameLayout) rootView,
        (View) rootView.findViewById(R.id.viewBackground),
        (ImageView) rootView.findViewById(R.id.ivClose),
        (ImageView) rootView.findViewById(R.id.ivQrcode),
        (TextView) rootView.findViewById(R.id.tvCode),
        (TextView) rootView.findViewById(R.id.tvExpireTime),
        (TextView) rootView.findViewById(R.id.tvStatus));
  }
}
