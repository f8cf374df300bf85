/*
 * Sizes the menu container from the number of entries it will hold. setCount stores the count,
 * marks bit 0x1 and requests a rebind. executeBindings then picks one of two dimension resources
 * and passes the value to BindingAdapters.applyDimension. The constructor's invalidateAll sets bit
 * 0x2, so the first pass runs even before any count is set.
 */
package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HomeItemMenuLayoutBindingImpl extends HomeItemMenuLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 count and 0x2 full rebind. Bits 0x4 and 0x8 appear only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public HomeItemMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is bound, the root, and it is also the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HomeItemMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 258 is accepted; any other id returns false and changes nothing.
        if (258 == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(258);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Integer count = mCount;
        // Either the count bit or the full-rebind bit triggers recomputing the dimension.
        long countDirty = dirtyFlags & 0x3L;
        float containerDimension;

        if (countDirty != 0) {
                // safeUnbox makes a null count 0, which takes the four-or-fewer branch. For
                // example, a count of 4 gives true and a count of 5 gives false.
                boolean CountLess = ViewDataBinding.safeUnbox(count) <= 4;
                if (countDirty != 0) {
                    if(CountLess) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // a different dimension resource is used for more than four entries
                containerDimension = container.getResources().getDimension(CountLess ? 2131166489 : 2131166492);
        }
        else {
                // This value is never applied, because the apply step below tests the same bits as
                // this branch.
                containerDimension = 0.0F;
        }
        if ((dirtyFlags & 0x3L) != 0) {
              BindingAdapters.applyDimension(this.container, containerDimension);
        }
    }
}
