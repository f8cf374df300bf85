/*
 * Declares the binding contract for the full-screen ad home item. It exposes an ImageView inside a
 * FrameLayout container and four bindable inputs: a listener, an index, an offset and a
 * CommonItemBean. Subclasses implement the setters, and the getters return the last stored values.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.newhome.action.ItemActionListener;

public abstract class HomeItemFullScreenAdLayoutBinding extends ViewDataBinding {
  /**
   * Both views are set once by the constructor and never replaced, so callers can keep references
   * to them.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout container;

  @Bindable
  protected ItemActionListener mListener;

  @Bindable
  protected Integer mIndex;

  @Bindable
  protected Integer mOffset;

  @Bindable
  protected com.meizu.store.newhome.home.model.bean.CommonItemBean mItem;

  protected HomeItemFullScreenAdLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
  }

  /**
   * Implementations store the value and ask for a rebind rather than updating views right away.
   */
  public abstract void setListener(@Nullable ItemActionListener listener);

  public abstract void setIndex(@Nullable Integer index);

  public abstract void setOffset(@Nullable Integer offset);

  public abstract void setItem(@Nullable com.meizu.store.newhome.home.model.bean.CommonItemBean item);

  @Nullable
  public ItemActionListener getListener() {
      return mListener;
  }

  @Nullable
  public Integer getIndex() {
      return mIndex;
  }

  @Nullable
  public Integer getOffset() {
      return mOffset;
  }

  @Nullable
  public com.meizu.store.newhome.home.model.bean.CommonItemBean getItem() {
      return mItem;
  }
}
