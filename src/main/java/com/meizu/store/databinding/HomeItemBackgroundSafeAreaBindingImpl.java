/*
 * Binds a floor item's image URL onto the single ImageView inside the root FrameLayout. setItem,
 * or setVariable with id 124, stores the item, raises bit 0x1, notifies property 124 and requests
 * a rebind. executeBindings later reads and clears the flags under the lock, and reloads the image
 * when the item bit or the initial bit 0x2 is set.
 */
package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.newhome.home.model.bean.CommonItemBean;

/**
 * Shows the floor item's image as the background of the safe area.
 */
public class HomeItemBackgroundSafeAreaBindingImpl extends HomeItemBackgroundSafeAreaBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    /**
     * Starts as -1 (all bits set), so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public HomeItemBackgroundSafeAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HomeItemBackgroundSafeAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. The executeBindings mask 0x3 includes it, so the first pass
            // loads the image even if no item has been set yet.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 124 maps to the item. Any other id returns false and leaves the binding
        // unchanged.
        if (124 == variableId) {
            setItem((CommonItemBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable CommonItemBean item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one synchronized block. A setItem that runs
            // during this pass therefore sets a bit that the next pass will see.
            mDirtyFlags = 0;
        }
        CommonItemBean item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImage(this.mboundView1, item != null ? item.getImgUrl() : null);
        }
    }
}
