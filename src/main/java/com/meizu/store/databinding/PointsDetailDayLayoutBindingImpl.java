/*
 * Maps a root LinearLayout and fourteen TextViews found by id into a 15-slot array, then passes
 * the TextViews in slot order 1 to 14 to the PointsDetailDayLayoutBinding constructor. No
 * variables or observables are bound, so mDirtyFlags only records whether the first pass is still
 * pending, and executeBindings just clears it.
 */
package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PointsDetailDayLayoutBindingImpl extends PointsDetailDayLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Fourteen views found by id take slots 1 to 14 in order; slot 0 is the root, found by its
        // tag.
        sViewsWithIds.put(2131296708, 1);
        sViewsWithIds.put(2131296709, 2);
        sViewsWithIds.put(2131296710, 3);
        sViewsWithIds.put(2131296711, 4);
        sViewsWithIds.put(2131296712, 5);
        sViewsWithIds.put(2131296713, 6);
        sViewsWithIds.put(2131296714, 7);
        sViewsWithIds.put(2131296715, 8);
        sViewsWithIds.put(2131296716, 9);
        sViewsWithIds.put(2131296717, 10);
        sViewsWithIds.put(2131296718, 11);
        sViewsWithIds.put(2131296719, 12);
        sViewsWithIds.put(2131296720, 13);
        sViewsWithIds.put(2131296721, 14);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PointsDetailDayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus fourteen TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PointsDetailDayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; each TextView is passed in slot order, bindings[1] first and
        // bindings[14] last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view whose tag is reset.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this class uses; it marks that a pass is owed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first executeBindings clears the flag, since nothing else ever sets
            // it again except invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases, because nothing is registered for observation; the method always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no views to update, the pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
