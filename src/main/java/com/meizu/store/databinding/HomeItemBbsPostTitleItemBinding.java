/*
 * Keeps the title row's bindable BbsPostTitleItemBean. The subclass implements the abstract setter
 * to store the bean and request a rebind, and getPostTitleItem returns the stored bean.
 */
package com.meizu.store.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.meizu.store.newhome.home.model.bean.BbsPostTitleItemBean;

/**
 * Base binding for the forum posts title row; the generated subclass does the binding.
 */
public abstract class HomeItemBbsPostTitleItemBinding extends ViewDataBinding {
    @Bindable
    protected BbsPostTitleItemBean mPostTitleItem;

    /**
     * Passes the local observable field count straight to ViewDataBinding; the subclass passes 0.
     */
    protected HomeItemBbsPostTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPostTitleItem(@Nullable BbsPostTitleItemBean postTitleItem);

    @Nullable
    public BbsPostTitleItemBean getPostTitleItem() {
        return mPostTitleItem;
    }
}
