/*
 * Writes the title bean's floor name into the single TextView inside the root FrameLayout.
 * setPostTitleItem stores the bean, raises bit 0x1 and requests a rebind. executeBindings copies
 * and clears the flags under the lock, and sets the text when bit 0x1 or the initial bit 0x2 is
 * set. A null bean sets null text.
 */
package com.meizu.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meizu.store.newhome.home.model.bean.BbsPostTitleItemBean;

/**
 * The title row of the forum posts floor.
 */
public class HomeItemBbsPostTitleItemBindingImpl extends HomeItemBbsPostTitleItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    private long mDirtyFlags = -1L;

    public HomeItemBbsPostTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HomeItemBbsPostTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. The executeBindings mask 0x3 includes it, so the first pass
            // sets the text even if no bean has been given yet.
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
        // Returns false for every id, so the bean can only be set through setPostTitleItem, and
        // generic setVariable calls have no effect.
        return false;
    }

    @Override
    public void setPostTitleItem(@Nullable BbsPostTitleItemBean postTitleItem) {
        this.mPostTitleItem = postTitleItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Unlike the item setters in the other bindings, this one calls no notifyPropertyChanged;
        // it only schedules the rebind.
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
            mDirtyFlags = 0;
        }
        BbsPostTitleItemBean postTitleItem = mPostTitleItem;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, postTitleItem != null ? postTitleItem.getFloorName() : null);
        }
    }
}
