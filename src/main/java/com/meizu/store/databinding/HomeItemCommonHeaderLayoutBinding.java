/*
 * Declares the bindable inputs of a floor header: the item bean, a top margin, a bottom margin and
 * a click listener. Each sits in a protected field that a subclass writes through its abstract
 * setter. The getters here just read the field back, so each returns the last stored value, or
 * null before any setter has run.
 */
package com.meizu.store.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.newhome.action.ItemActionListener;
import com.meizu.store.newhome.home.model.bean.CommonItemBean;

/**
 * Base binding for the floor header; the generated subclass does the binding.
 */
public abstract class HomeItemCommonHeaderLayoutBinding extends ViewDataBinding {
    @Bindable
    protected CommonItemBean mCommonItem;
    /**
     * Boxed and nullable, so code that turns a margin into pixels must decide what null means.
     */
    @Bindable
    protected Integer mTopMargin;
    @Bindable
    protected Integer mBottomMargin;
    @Bindable
    protected ItemActionListener mClickListener;

    protected HomeItemCommonHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCommonItem(@Nullable CommonItemBean commonItem);

    @Nullable
    public CommonItemBean getCommonItem() {
        return mCommonItem;
    }

    public abstract void setTopMargin(@Nullable Integer topMargin);

    @Nullable
    public Integer getTopMargin() {
        return mTopMargin;
    }

    public abstract void setBottomMargin(@Nullable Integer bottomMargin);

    @Nullable
    public Integer getBottomMargin() {
        return mBottomMargin;
    }

    public abstract void setClickListener(@Nullable ItemActionListener clickListener);

    @Nullable
    public ItemActionListener getClickListener() {
        return mClickListener;
    }
}
