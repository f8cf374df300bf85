/*
 * Keeps typed references to the fourteen child views of fragment_dialog_point_gift_confirm, found
 * once under its root LinearLayout. With these the screen can fill the item, address, quantity and
 * total parts without further lookups. Both inflate forms lead to bind, which runs every
 * findViewById and cast, and the constructor only stores the results.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.meizu.store.R;

/**
 * Views of R.layout.fragment_dialog_point_gift_confirm, looked up once when the layout is bound.
 */
public final class FragmentDialogPointGiftConfirmBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * The address containers are held as plain View, so callers see only View methods unless they
   * cast.
   */
  @NonNull
  public final View layoutAddressSection;

  @NonNull
  public final View layoutAddAddress;

  @NonNull
  public final View layoutAddressInfo;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final View btnMinus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View btnPlus;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Declared as TextView, so the view with id btnExchange must be a TextView or a subclass such as
   * Button.
   */
  @NonNull
  public final TextView btnExchange;

  /**
   * Arguments follow the field order. bind must pass them in that same order, because several
   * share a type and a swap would still compile.
   */
  private FragmentDialogPointGiftConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull View layoutAddressSection, @NonNull View layoutAddAddress, @NonNull View layoutAddressInfo, @NonNull TextView tvReceiver, @NonNull TextView tvPhone, @NonNull TextView tvAddress, @NonNull View btnMinus, @NonNull TextView tvCount, @NonNull View btnPlus, @NonNull TextView tvTotalPrice, @NonNull TextView btnExchange) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.layoutAddressSection = layoutAddressSection;
    this.layoutAddAddress = layoutAddAddress;
    this.layoutAddressInfo = layoutAddressInfo;
    this.tvReceiver = tvReceiver;
    this.tvPhone = tvPhone;
    this.tvAddress = tvAddress;
    this.btnMinus = btnMinus;
    this.tvCount = tvCount;
    this.btnPlus = btnPlus;
    this.tvTotalPrice = tvTotalPrice;
    this.btnExchange = btnExchange;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPointGiftConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPointGiftConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here the parent is used only for layout parameters. When attachToParent is true the view is
    // added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_point_gift_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPointGiftConfirmBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, and each TextView or ImageView id must hold that type or a
    // subclass, or the cast throws ClassCastException. The View-typed fields accept any view.
    return new FragmentDialogPointGiftConfirmBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.ivImg),
        (TextView) rootView.findViewById(R.id.tvName),
        (TextView) rootView.findViewById(R.id.tvPrice),
        (View) rootView.findViewById(R.id.layoutAddressSection),
        (View) rootView.findViewById(R.id.layoutAddAddress),
        (View) rootView.findViewById(R.id.layoutAddressInfo),
        (TextView) rootView.findViewById(R.id.tvReceiver),
        (TextView) rootView.findViewById(R.id.tvPhone),
        (TextView) rootView.findViewById(R.id.tvAddress),
        (View) rootView.findViewById(R.id.btnMinus),
        (TextView) rootView.findViewById(R.id.tvCount),
        (View) rootView.findViewById(R.id.btnPlus),
        (TextView) rootView.findViewById(R.id.tvTotalPrice),
        (TextView) rootView.findViewById(R.id.btnExchange));
  }
}
