/*
 * Finds the RecyclerView of fragment_point_gift_page once, under its root FrameLayout. Both
 * inflate forms inflate without attaching, add the view to the parent only when asked, and then
 * call bind.
 */
package com.meizu.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.meizu.store.R;

/**
 * Views of R.layout.fragment_point_gift_page, looked up once when the layout is bound.
 */
public final class FragmentPointGiftPageBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPointGiftPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointGiftPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointGiftPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the view the parent's layout parameters
    // without adding it twice.
    View root = inflater.inflate(R.layout.fragment_point_gift_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointGiftPageBinding bind(@NonNull View rootView) {
    // The view with id recycler_view must be a RecyclerView and rootView must be a FrameLayout, or
    // the casts throw.
    return new FragmentPointGiftPageBinding((FrameLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.recycler_view));
  }
}
