/*
 * Pads the banner's root FrameLayout by the two offsets: offsetX on the left and right, offsetY on
 * the top, and nothing on the bottom. setOffsetX and setOffsetY store their value, raise bit 0x1
 * or 0x2 and request a rebind. executeBindings reapplies the padding when either bit or the
 * initial bit 0x8 is set. The click listener is only stored here: it marks nothing dirty, and no
 * binding in this class reads it.
 */
package com.meizu.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.newhome.action.ItemActionListener;
import base.ui.view.FixRatioInfiniteViewPager;

import com.meizu.store.newhome2.utils.widget.DotIndicator;

/**
 * The banner pager and its dots, inset by the x and y offsets.
 */
public class HomeItemBannerLayoutBindingImpl extends HomeItemBannerLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public HomeItemBannerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeItemBannerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FixRatioInfiniteViewPager) bindings[1], (DotIndicator) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager.setTag(null);
        this.indicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 marks a full rebind. The executeBindings mask 0xb (0x1, 0x2 and 0x8 together)
            // includes it, so the first pass sets the padding before any offset arrives.
            mDirtyFlags = 0x8L;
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
        // Returns false for every id, so the offsets and the listener can only be set through
        // their typed setters.
        return false;
    }

    @Override
    public void setOffsetX(@Nullable Integer offsetX) {
        this.mOffsetX = offsetX;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setOffsetY(@Nullable Integer offsetY) {
        this.mOffsetY = offsetY;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setItemClickListener(@Nullable ItemActionListener itemClickListener) {
        // Raises no dirty bit and requests no rebind, because nothing in executeBindings reads the
        // listener.
        this.mItemClickListener = itemClickListener;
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
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null offset counts as 0.
            int offsetX = safeUnbox(mOffsetX);
            int offsetY = safeUnbox(mOffsetY);
            // Example: offsetX 12 and offsetY 8 give padding left 12, top 8, right 12 and bottom
            // 0.
            this.mboundView0.setPadding(offsetX, offsetY, offsetX, 0);
        }
    }
}
