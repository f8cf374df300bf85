/*
 * Declares the bindable state and view references for a header image cell: an ImageView inside a
 * FixRatioFrameLayout container, plus an item, a click handler and section and item indexes.
 * Subclasses supply the setters, which must write the protected fields that the getters here
 * return.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import base.ui.view.FixRatioFrameLayout;

import com.meizu.store.newhome.home.model.bean.CommonItemBean;

import app.newhome.action.ItemActionListener;

public abstract class HomeItemHeaderImageLayoutBinding extends ViewDataBinding {
@Bindable
protected ItemActionListener mItemClickHandler;
@Bindable
protected Integer mSectionIndex;
@Bindable
protected Integer mItemIndex;
@Bindable
protected CommonItemBean mItem;
@NonNull
public final ImageView image;
@NonNull
public final FixRatioFrameLayout container;

  /**
   * Receives views the subclass has already located and cast. _localFieldCount is forwarded to
   * ViewDataBinding as the number of observed local fields; the subclass shown passes 0.
   */
  protected HomeItemHeaderImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , FixRatioFrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
              this.image = image;
              this.container = container;
    }
    public abstract void setItemClickHandler(@Nullable ItemActionListener ItemClickHandler);
    public abstract void setItem(@Nullable com.meizu.store.newhome.home.model.bean.CommonItemBean Item);
    public abstract void setItemIndex(@Nullable Integer ItemIndex);
    public abstract void setSectionIndex(@Nullable Integer SectionIndex);

    @Nullable
    public ItemActionListener getItemClickHandler() {
        return mItemClickHandler;
    }

    @Nullable
    public Integer getSectionIndex() {
        return mSectionIndex;
    }

    @Nullable
    public Integer getItemIndex() {
        return mItemIndex;
    }

    @Nullable
    public CommonItemBean getItem() {
        return mItem;
    }
}
