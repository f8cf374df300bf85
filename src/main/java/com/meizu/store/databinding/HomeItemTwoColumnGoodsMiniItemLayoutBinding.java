package com.meizu.store.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the two-column mini goods floor; the generated subclass does the binding.
 */
public abstract class HomeItemTwoColumnGoodsMiniItemLayoutBinding extends ViewDataBinding {

    protected HomeItemTwoColumnGoodsMiniItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
