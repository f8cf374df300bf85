/*
 * Holds the banner ImageView of the points banner layout, stored from the one view the constructor
 * receives after ViewDataBinding is set up.
 */
package com.meizu.store.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PointsBannerLayoutBinding extends ViewDataBinding  {

    @NonNull
   public final android.widget.ImageView ivBanner;

    protected PointsBannerLayoutBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView indicatorView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBanner = indicatorView;
    }
}
