/*
 * Declares the views and bindable variables for a header ad card: an image inside a
 * FixRatioFrameLayout container, plus a CommonItemBean, row and column indices and a click
 * listener. The setters are abstract and left to a subclass; the getters return whatever was last
 * stored.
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

public abstract class HomeItemHeaderAdLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FixRatioFrameLayout container;
    @NonNull
    public final ImageView image;
    /**
     * Null until a setter stores one, like the other bindable fields.
     */
    @Bindable
    protected ItemActionListener clickListener;
    @Bindable
    protected CommonItemBean item;
    @Bindable
    protected Integer columnIndex;

    public abstract void setClickListener(@Nullable ItemActionListener clickListener);

    public abstract void setItem(@Nullable CommonItemBean item);

    public abstract void setRowIndex(@Nullable Integer rowIndex);

    @Bindable
    protected Integer rowIndex;

    public abstract void setColumnIndex(@Nullable Integer columnIndex);

    /**
     * Only the two views are fixed here; the bindable variables stay unset until their setters
     * run.
     */
    protected HomeItemHeaderAdLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView image2, FixRatioFrameLayout container2) {
        super(bindingComponent, root, localFieldCount);
        this.image = image2;
        this.container = container2;
    }

    @Nullable
    public ItemActionListener getClickListener() {
        return clickListener;
    }

    @Nullable
    public CommonItemBean getItem() {
        return item;
    }

    @Nullable
    public Integer getColumnIndex() {
        return columnIndex;
    }

    @Nullable
    public Integer getRowIndex() {
        return rowIndex;
    }
}
