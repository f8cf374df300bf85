package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Shows the first 2 entries of the channel's item list as images, in list order. A click on
 * image i reports entry i with position i.
 */
public class HomeChannelLeft1Right1ImageLayoutBindingImpl extends HomeChannelLeft1Right1ImageLayoutBinding {
    public HomeChannelLeft1Right1ImageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
    }
}
