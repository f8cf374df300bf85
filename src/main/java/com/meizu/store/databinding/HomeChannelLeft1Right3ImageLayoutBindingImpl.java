package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Shows the first 4 entries of the channel's item list as images, in list order. A click on
 * image i reports entry i with position i.
 */
public class HomeChannelLeft1Right3ImageLayoutBindingImpl extends HomeChannelLeft1Right3ImageLayoutBinding {
    public HomeChannelLeft1Right3ImageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
    }
}
