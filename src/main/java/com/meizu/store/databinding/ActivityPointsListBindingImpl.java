/*
 * Connects a layout's views and its included header binding to the parent class, and keeps the
 * header binding in step with this one. Invalidation, pending checks, the lifecycle owner and
 * executeBindings are each forwarded to headerLayout, so parent and child rebind together. A
 * change reported by the header through observed field slot 0 sets dirty bit 0x1 and returns true;
 * bit 0x2 marks a full rebind.
 */
package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.store.R;

public class ActivityPointsListBindingImpl extends ActivityPointsListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    static {
        // The 14 slots are: the root at 0, the view in slot 1 that holds the include, the included
        // header at 2, and the id-mapped views at 3 to 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The include sits inside the view in slot 1. Its layout becomes a child binding stored at
        // slot 2, which is why sViewsWithIds starts at 3.
        sIncludes.setIncludes(1
            , new String[] {"points_info_header_layout"}
            , new int[] {2}
            , new int[] {com.meizu.store.R.layout.points_info_header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.emptyContainer, 5);
        sViewsWithIds.put(R.id.back_button, 6);
        sViewsWithIds.put(R.id.titleView, 7);
        sViewsWithIds.put(R.id.scrollTitleView, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.contentContainer, 10);
        sViewsWithIds.put(R.id.tabLayout, 11);
        sViewsWithIds.put(R.id.pointsViewPager, 12);
        sViewsWithIds.put(R.id.loadingView, 13);
    }

    public ActivityPointsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 14 must match both the IncludedLayouts size and one above the highest slot,
        // which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPointsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves one observed field slot, and onFieldChange handles it as case 0 for
        // headerLayout.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.meizu.store.widget.AnimScrollTextView) bindings[8]
            , (com.meizu.store.widget.AnimScrollTextView) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.meizu.store.widget.LoadingView) bindings[13]
            , (com.meizu.store.databinding.PointsInfoHeaderLayoutBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (android.view.View) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        // This view is not in sViewsWithIds, so its slot comes from its binding tag, which is
        // cleared once captured.
        this.collapsingToolbar.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This must come after super() has stored headerLayout, since it reads that field.
        setContainedBinding(this.headerLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The header is invalidated too, because it keeps its
                // own separate flags.
                mDirtyFlags = 0x2L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are 0.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the header binding the same owner as this one.
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePointsInfoHeaderLayout((com.meizu.store.databinding.PointsInfoHeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePointsInfoHeaderLayout(com.meizu.store.databinding.PointsInfoHeaderLayoutBinding PointsInfoHeaderLayout, int fieldId) {
        // Field id 0 is the catch-all change id. Any other id is ignored and returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No view in this layout reads data, so the real work is running the header's pending
        // bindings after this binding's own flags are cleared.
        executeBindingsOn(headerLayout);
    }
}
