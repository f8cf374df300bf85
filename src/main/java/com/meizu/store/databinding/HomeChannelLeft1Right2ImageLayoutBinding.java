package com.meizu.store.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.newhome.action.ItemActionListener;
import com.meizu.store.newhome.home.model.bean.CommonItemListBean;

/**
 * Base binding for the channel floor (left 1, right 2 images); the generated subclass does the binding.
 */
public abstract class HomeChannelLeft1Right2ImageLayoutBinding extends ViewDataBinding {
    @Bindable
    protected CommonItemListBean mItem;
    @Bindable
    protected ItemActionListener mListener;

    protected HomeChannelLeft1Right2ImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable CommonItemListBean item);

    @Nullable
    public CommonItemListBean getItem() {
        return mItem;
    }

    public abstract void setListener(@Nullable ItemActionListener listener);

    @Nullable
    public ItemActionListener getListener() {
        return mListener;
    }
}
