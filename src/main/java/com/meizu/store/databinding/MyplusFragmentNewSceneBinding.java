/*
 * Declares the views and the bindable StoreSceneViewModel field of the new-scene layout binding,
 * leaving setViewModel to the subclass. The constructor hands the root and observable count to
 * ViewDataBinding, then stores the six views it receives.
 */
package com.meizu.store.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MyplusFragmentNewSceneBinding extends ViewDataBinding  {

    /**
     * Written by setViewModel in MyplusFragmentNewSceneBindingImpl and read there during
     * executeBindings and click handling.
     */
    @Bindable
    protected com.meizu.newstore.scene.StoreSceneViewModel mViewModel;
    @NonNull
   public final android.widget.ImageView imageBottom;
    @NonNull
   public final android.widget.ImageView imageTop;
    @NonNull
   public final android.widget.TextView emptyText;
    @NonNull
   public final com.meizu.store.widget.LoadingView loadingView;
    @NonNull
   public final com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout refreshLayout;
    @NonNull
   public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The parameter order differs from the field order, for example emptyText comes last, so
     * subclasses must pass views in this order.
     */
    protected MyplusFragmentNewSceneBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView imageBottom, android.widget.ImageView imageTop, com.meizu.store.widget.LoadingView loadingView, com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBottom = imageBottom;
        this.imageTop = imageTop;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
    /**
     * MyplusFragmentNewSceneBindingImpl stores the model, marks bit 0x2 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable com.meizu.newstore.scene.StoreSceneViewModel viewModel);
}
