/*
 * Looks up the title and the two option text views of dialog_store_option once, under the root
 * LinearLayout. inflate always inflates without attaching, adds the view to the parent afterwards
 * if asked, and then passes the root to bind, which does every lookup.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.meizu.store.R;

/**
 * Views of R.layout.dialog_store_option, looked up once when the layout is bound.
 */
public final class DialogStoreOptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView firstOption;

  @NonNull
  public final TextView secondOption;

  private DialogStoreOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView firstOption, @NonNull TextView secondOption) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout parameters. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_store_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreOptionBinding bind(@NonNull View rootView) {
    // rootView must be a LinearLayout, or the cast throws ClassCastException.
    return new DialogStoreOptionBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.titleText),
        (TextView) rootView.findViewById(R.id.firstOption),
        (TextView) rootView.findViewById(R.id.secondOption));
  }
}
