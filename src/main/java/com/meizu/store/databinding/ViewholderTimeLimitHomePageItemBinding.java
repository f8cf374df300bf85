/*
 * Declares the binding for one flash-sale item row: six view handles set once by the constructor
 * and six bindable inputs. Each input has an abstract setter, which the subclass implements to
 * store the value, mark it dirty and request a rebind. limitGoodsItem and limited feed the
 * displayed text, image and colours, while flashSaleItem, clickListener and the two indexes are
 * read when the row is clicked.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.newhome.action.ItemActionListener;

import com.meizu.store.newhome.home.model.bean.LimitGoodsItemBean;
import com.meizu.store.newhome.home.view.flashsale.FlashSaleItem;

public abstract class ViewholderTimeLimitHomePageItemBinding extends ViewDataBinding {
    /**
     * Protected so the subclass can read these both when it binds views and when it handles a
     * click; all are nullable and start null.
     */
    @Bindable
    protected FlashSaleItem flashSaleItem;
    @Bindable
    protected ItemActionListener clickListener;
    @Bindable
    protected Boolean limited;
    @Bindable
    protected LimitGoodsItemBean.LimitTimeBuyItemBean limitGoodsItem;
    /**
     * Boxed, so the index can stay null until it is set.
     */
    @Bindable
    protected Integer sectionIndex;
    @Bindable
    protected Integer positionIndex;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView sellTitleText;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView originPriceText;
    @NonNull
    public final TextView priceText;

    /**
     * rootLayout here is the inflated root itself; the subclass passes its slot 0 for it.
     */
    protected ViewholderTimeLimitHomePageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView sellTitleText, LinearLayout linearContainer, ConstraintLayout rootLayout, TextView originPriceText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.sellTitleText = sellTitleText;
        this.linearContainer = linearContainer;
        this.rootLayout = rootLayout;
        this.originPriceText = originPriceText;
        this.priceText = priceText;
    }

    public abstract void setFlashSaleItem(@Nullable FlashSaleItem flashSaleItem);

    public abstract void setClickListener(@Nullable ItemActionListener clickListener);

    public abstract void setLimited(@Nullable Boolean limited);

    public abstract void setLimitGoodsItem(@Nullable LimitGoodsItemBean.LimitTimeBuyItemBean limitGoodsItem);

    public abstract void setSectionIndex(@Nullable Integer sectionIndex);

    public abstract void setPositionIndex(@Nullable Integer positionIndex);
}
