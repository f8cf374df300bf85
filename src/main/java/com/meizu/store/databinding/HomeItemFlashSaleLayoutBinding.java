/*
 * Declares the binding contract for the flash-sale home item: the root FlashSaleLayout view plus
 * four bindable inputs, namely a click listener, an index, an offset and the FlashSaleBean. A
 * subclass implements the setters, and the getters return whatever the setters last stored.
 */
package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.newhome.home.view.flashsale.FlashSaleLayout;

import app.newhome.action.ItemActionListener;

public abstract class HomeItemFlashSaleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FlashSaleLayout layout;

  /**
   * Each bindable field is null until its setter runs, and the click handler reads these fields
   * when a click happens.
   */
  @Bindable
  protected ItemActionListener mListener;

  @Bindable
  protected Integer mIndex;

  @Bindable
  protected Integer mOffset;

  @Bindable
  protected com.meizu.store.newhome.home.model.bean.FlashSaleBean mFlashSale;

  protected HomeItemFlashSaleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlashSaleLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }

  /**
   * Implementations store the value, mark it dirty and ask for a rebind; they do not apply it to
   * the views at once.
   */
  public abstract void setListener(@Nullable ItemActionListener listener);

  public abstract void setIndex(@Nullable Integer index);

  public abstract void setOffset(@Nullable Integer offset);

  public abstract void setFlashSale(@Nullable com.meizu.store.newhome.home.model.bean.FlashSaleBean flashSale);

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
  public com.meizu.store.newhome.home.model.bean.FlashSaleBean getFlashSale() {
      return mFlashSale;
  }
}
