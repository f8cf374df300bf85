package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Shows the first 6 entries of the channel's item list as images, in list order. A click on
 * image i reports entry i with position i.
 */
public class HomeChannelLeft1Right3Bottom2ImageLayoutBindingImpl extends HomeChannelLeft1Right3Bottom2ImageLayoutBinding {
    public HomeChannelLeft1Right3Bottom2ImageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
    }
}
