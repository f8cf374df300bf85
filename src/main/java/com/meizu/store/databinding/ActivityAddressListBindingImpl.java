/*
 * Concrete binding for the address-list layout. Eleven view ids are mapped to slots 1 to 11.
 * mapBindings fills a 12-slot array with the root at slot 0, and the private constructor casts
 * each slot into the superclass argument order. Dirty-flag bookkeeping is the same as in the edit
 * binding: flags are set by invalidateAll and cleared by executeBindings, and there are no
 * variables or observed fields to apply.
 */
package com.meizu.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.widget.LoadingView;

public class ActivityAddressListBindingImpl extends ActivityAddressListBinding {

    /**
     * No included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to bindings-array index, covering indices 1 to 11; index 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Example trace: slot 1 becomes constraintLayoutFirst and slot 11 becomes textViewFirst,
        // as read from the argument list below.
        sViewsWithIds.put(2131296600, 1);
        sViewsWithIds.put(2131298836, 2);
        sViewsWithIds.put(2131297188, 3);
        sViewsWithIds.put(2131297400, 4);
        sViewsWithIds.put(2131298151, 5);
        sViewsWithIds.put(2131298356, 6);
        sViewsWithIds.put(2131296917, 7);
        sViewsWithIds.put(2131296910, 8);
        sViewsWithIds.put(2131298947, 9);
        sViewsWithIds.put(2131298950, 10);
        sViewsWithIds.put(2131298534, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityAddressListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent
            , @NonNull View root) {
        // Twelve slots: eleven mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityAddressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Casts depend on each slot holding the declared view type; a layout change that moves ids
        // breaks these casts at runtime.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[8]
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[5]
                , (LoadingView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                , (View) bindings[9]
                , (View) bindings[10]
        );
        // The root comes from slot 0. Its mapping tag is cleared, then setRootTag ties this
        // binding to the root view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requested last, after every field is assigned.
        invalidateAll();
    }

    /**
     * Setting the flag to 1 under the lock marks a rebind as pending before requestRebind
     * schedules it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored, whatever the id; the result is true in every case.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Zero local fields were registered, so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the pending state only; no view is updated.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
