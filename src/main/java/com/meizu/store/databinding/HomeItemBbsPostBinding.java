/*
 * Exposes the layout's RecyclerView as a public final field for callers to configure. The base
 * class holds no bindable variables, so this binding carries no data of its own.
 */
package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The forum-posts floor: a list of posts, filled by its adapter.
 */
public abstract class HomeItemBbsPostBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected HomeItemBbsPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
