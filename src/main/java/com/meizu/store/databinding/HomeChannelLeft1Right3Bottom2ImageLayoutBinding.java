package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding for the channel floor (left 1, right 3, bottom 2 images); HomeChannelImagesBinding does the binding.
 */
public abstract class HomeChannelLeft1Right3Bottom2ImageLayoutBinding extends HomeChannelImagesBinding {
    protected HomeChannelLeft1Right3Bottom2ImageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int imageCount) {
        super(bindingComponent, root, imageCount);
    }
}
