/*
 * Declares the bindable state and view references for a hot recommendation goods cell: four text
 * views, an image view and three divider views, plus a goods detail item, a click handler and
 * section and item indexes. Subclasses implement the setters and must keep the protected fields
 * current for the getters. The view fields are assigned by constructor position, so callers must
 * pass the views in the declared order.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.newhome.home.model.bean.GoodsDetailsItemBean;

import app.newhome.action.ItemActionListener;

public abstract class HomeItemHotRecommendLayoutBinding extends ViewDataBinding {
@Bindable
protected ItemActionListener mItemClickHandler;
@Bindable
protected Integer mSectionIndex;
@Bindable
protected Integer mItemIndex;
@Bindable
protected GoodsDetailsItemBean mGoodsItem;
@NonNull
public final TextView title;
@NonNull
public final View divider;
@NonNull
public final View divider2;
@NonNull
public final View divider3;
@NonNull
public final TextView subTitleView;
@NonNull
public final TextView priceView;
@NonNull
public final TextView originPriceView;
@NonNull
public final ImageView imageView;

  /**
   * The parameter order must match the subclass's casts: title, three dividers, sub title, price,
   * origin price, then image. Swapping two text views compiles but sends their text to the wrong
   * view.
   */
  protected HomeItemHotRecommendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , View divider
        , View divider2
        , View divider3
        , TextView subTitleView
        , TextView priceView
        , TextView originPriceView
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
              this.title = title;
              this.divider = divider;
              this.divider2 = divider2;
              this.divider3 = divider3;
              this.subTitleView = subTitleView;
              this.priceView = priceView;
              this.originPriceView = originPriceView;
              this.imageView = imageView;
    }
    public abstract void setItemClickHandler(@Nullable ItemActionListener ItemClickHandler);
    public abstract void setGoodsItem(@Nullable com.meizu.store.newhome.home.model.bean.GoodsDetailsItemBean GoodsItem);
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
    public GoodsDetailsItemBean getGoodsItem() {
        return mGoodsItem;
    }
}
