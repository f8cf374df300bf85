package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding for the channel floor (left 1, right 1 images); HomeChannelImagesBinding does the binding.
 */
public abstract class HomeChannelLeft1Right1ImageLayoutBinding extends HomeChannelImagesBinding {
    protected HomeChannelLeft1Right1ImageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int imageCount) {
        super(bindingComponent, root, imageCount);
    }
}
