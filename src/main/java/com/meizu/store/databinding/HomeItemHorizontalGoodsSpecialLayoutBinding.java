/*
 * Declares the bindable state and view references for a horizontal special goods cell: an
 * ImageView and a RecyclerView, plus a goods list item, a click handler and section and item
 * indexes. Subclasses implement the setters and must keep the protected fields current, because
 * the getters here return those fields unchanged.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.newhome.home.model.bean.GoodsItemListBean;

import app.newhome.action.ItemActionListener;

public abstract class HomeItemHorizontalGoodsSpecialLayoutBinding extends ViewDataBinding {
@Bindable
protected ItemActionListener mItemClickHandler;
@Bindable
protected Integer mSectionIndex;
@Bindable
protected Integer mItemIndex;
/**
 * During a binding pass the subclass reads this bean's image URL for the image view.
 */
@Bindable
protected GoodsItemListBean mGoodsItem;
@NonNull
public final ImageView image;
@NonNull
public final RecyclerView recyclerView;

  /**
   * Both views arrive already located and cast by the subclass, and are kept as final, non-null
   * references for the binding's lifetime.
   */
  protected HomeItemHorizontalGoodsSpecialLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
              this.image = image;
              this.recyclerView = recyclerView;
    }
    public abstract void setItemClickHandler(@Nullable ItemActionListener ItemClickHandler);
    public abstract void setGoodsItem(@Nullable com.meizu.store.newhome.home.model.bean.GoodsItemListBean GoodsItem);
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
    public GoodsItemListBean getGoodsItem() {
        return mGoodsItem;
    }
}
