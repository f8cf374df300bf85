package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding for the channel floor (left 3, right 3 images); HomeChannelImagesBinding does the binding.
 */
public abstract class HomeChannelLeft3Right3ImageLayoutBinding extends HomeChannelImagesBinding {
    protected HomeChannelLeft3Right3ImageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int imageCount) {
        super(bindingComponent, root, imageCount);
    }
}
