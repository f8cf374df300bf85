/*
 * Binds the address map screen's layout. A static table gives each view id an index, mapBindings
 * fills an array of 12 views, and the constructor hands them to the base binding in that order.
 * The layout has no variables, so setVariable accepts any id and executeBindings only clears the
 * dirty flag.
 */
package com.meizu.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.R;

public class ActivityAddressMapBindingImpl extends ActivityAddressMapBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each value is a slot in the bindings array; slot 0 holds the root layout, so the ids
        // fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_text_search, 1);
        sViewsWithIds.put(R.id.frame_layout_container, 2);
        sViewsWithIds.put(R.id.constraint_layout_bottom, 3);
        sViewsWithIds.put(R.id.frame_layout_overlay, 4);
        sViewsWithIds.put(R.id.image_view_first, 5);
        sViewsWithIds.put(R.id.image_view_second, 6);
        sViewsWithIds.put(R.id.image_view_third, 7);
        sViewsWithIds.put(R.id.linear_layout_panel, 8);
        sViewsWithIds.put(R.id.map_view, 9);
        sViewsWithIds.put(R.id.text_view_first, 10);
        sViewsWithIds.put(R.id.text_view_second, 11);
    }

    public ActivityAddressMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 must equal the highest index plus one. A new view with an id needs an entry in
        // the table above and a cast at the matching position below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityAddressMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields the binding watches. The casts follow the
        // indices in order, so bindings[9] is the map view.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.EditText) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (com.amap.api.maps2d.MapView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]);
        // Clears the root's layout tag once mapping is done, then setRootTag ties the root view to
        // this binding.
        this.constraintLayoutRoot.setTag(null);
        setRootTag(root);
        // Marks a bind as pending so that the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0, the only flag, since there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted, so callers never see a refusal.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the same lock that invalidateAll uses; there are no
            // expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
