/*
 * Declares the view references and bindable variables for a goods card laid out with its info
 * before the image, with the same two colour bars and price texts. The abstract setters are
 * implemented by the concrete subclass, which records changes and rebinds. The views are set once
 * in the constructor, and the getters return the stored variables.
 */
package com.meizu.store.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.newhome.home.model.bean.GoodsColorItemBean;

import app.newhome.action.ItemActionListener;

public abstract class HomeItemGoodsInfoImageLayoutBinding extends ViewDataBinding {
    /**
     * Source of the title, prices, image URL and bar colours; null clears them in the subclass.
     */
    @Bindable
    protected GoodsColorItemBean colorItem;
    /**
     * Together with rowIndex, it is passed only to the click listener and is never shown in a
     * view.
     */
    @Bindable
    protected Integer columnIndex;
    /**
     * Consulted only when the container is clicked; null makes clicks a no-op.
     */
    @Bindable
    protected ItemActionListener clickListener;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout leftBar;
    @NonNull
    public final TextView originPriceView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final LinearLayout rightBar;
    @Bindable
    protected Integer rowIndex;
    @NonNull
    public final TextView subTitleView;
    @NonNull
    public final TextView titleView;

    public abstract void setClickListener(@Nullable ItemActionListener clickListener);

    public abstract void setColorItem(@Nullable GoodsColorItemBean colorItem);

    public abstract void setRowIndex(@Nullable Integer rowIndex);

    public abstract void setColumnIndex(@Nullable Integer columnIndex);

    /**
     * The views must arrive in this parameter order, which the subclass builds from its bindings
     * array.
     */
    protected HomeItemGoodsInfoImageLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView image2, LinearLayout leftBar2, LinearLayout rightBar2, TextView originPriceView2, TextView priceView2, TextView subTitleView2, TextView titleView2, FrameLayout container2) {
        super(bindingComponent, root, localFieldCount);
        this.image = image2;
        this.leftBar = leftBar2;
        this.rightBar = rightBar2;
        this.originPriceView = originPriceView2;
        this.priceView = priceView2;
        this.subTitleView = subTitleView2;
        this.titleView = titleView2;
        this.container = container2;
    }

    @Nullable
    public GoodsColorItemBean getColorItem() {
        return colorItem;
    }

    @Nullable
    public Integer getColumnIndex() {
        return columnIndex;
    }

    @Nullable
    public ItemActionListener getClickListener() {
        return clickListener;
    }

    @Nullable
    public Integer getRowIndex() {
        return rowIndex;
    }
}
