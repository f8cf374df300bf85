/*
 * Holds a single RecyclerView reference for a horizontal goods recommendation layout. It declares
 * no bindable variables, so a subclass only has to locate that view and pass it in.
 */
package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeItemHorizontalGoodsRecommendLayoutBinding extends ViewDataBinding {
@NonNull
public final RecyclerView recyclerView;

  protected HomeItemHorizontalGoodsRecommendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
              this.recyclerView = recyclerView;
    }
}
