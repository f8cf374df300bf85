/*
 * Holds the bindable floor item for the safe-area background layout.
 * HomeItemBackgroundSafeAreaBindingImpl implements setItem to store the item and schedule a
 * rebind, and getItem returns whatever was last stored.
 */
package com.meizu.store.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.meizu.store.newhome.home.model.bean.CommonItemBean;

/**
 * Base binding for the safe-area background floor; the generated subclass does the binding.
 */
public abstract class HomeItemBackgroundSafeAreaBinding extends ViewDataBinding {
    @Bindable
    protected CommonItemBean mItem;

    protected HomeItemBackgroundSafeAreaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation also accepts the item through setVariable with id 124.
     */
    public abstract void setItem(@Nullable CommonItemBean item);

    @Nullable
    public CommonItemBean getItem() {
        return mItem;
    }
}
