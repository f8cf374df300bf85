/*
 * Declares the bindable state and view references for a home menu item: an image and a NoEventText
 * label, plus an item, a click handler and an item index, with the setters left to a subclass.
 * Unlike the other item bindings in this package it has no section index and no getters, so only
 * subclasses read the protected fields.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.newhome.home.model.bean.CommonItemBean;
import com.meizu.store.ui.view.NoEventText;

import app.newhome.action.ItemActionListener;

public abstract class HomeItemMenuItemLayoutBinding extends ViewDataBinding {
@Bindable
protected CommonItemBean mItem;
@Bindable
protected ItemActionListener mItemClickHandler;
@Bindable
protected Integer mItemIndex;
@NonNull
public final ImageView image;
@NonNull
public final NoEventText label;

  /**
   * Stores the image and label that the subclass has already located as final references; the
   * local field count goes straight to ViewDataBinding.
   */
  protected HomeItemMenuItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , NoEventText label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
              this.image = image;
              this.label = label;
    }
    public abstract void setItemClickHandler(@Nullable ItemActionListener ItemClickHandler);
    public abstract void setItem(@Nullable com.meizu.store.newhome.home.model.bean.CommonItemBean Item);
    public abstract void setItemIndex(@Nullable Integer ItemIndex);

}
