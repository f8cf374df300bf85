/*
 * Binds the points header layout, which has no variables of its own but includes three layouts. It
 * gets their child bindings through mapBindings and registers them as contained bindings. It
 * forwards invalidation, pending checks, the lifecycle owner and execution to each child. Its own
 * flags record the initial pass and change notices from the children; executeBindings clears them
 * and then runs each child's bindings. invalidateAll must reach the children as well, so that the
 * first pass binds them too.
 */
package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PointsInfoHeaderLayoutBindingImpl extends PointsInfoHeaderLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots. The root at index 0 includes three layouts placed at slots 1, 2 and 3, each
        // paired with its layout resource id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"points_info_layout", "points_detail_day_layout", "points_banner_layout"}
            , new int[] {1, 2, 3}
            , new int[] {2131493423, 2131493419, 2131493418});
        sViewsWithIds = new android.util.SparseIntArray();
        // Five views found only by id take slots 4 to 8; the last two use R constants instead of
        // literal ids.
        sViewsWithIds.put(2131298108, 4);
        sViewsWithIds.put(2131297926, 5);
        sViewsWithIds.put(2131297919, 6);
        sViewsWithIds.put(com.meizu.store.R.id.checkInContainer, 7);
        sViewsWithIds.put(com.meizu.store.R.id.btnHeaderEntry, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PointsInfoHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root at 0, the three included layouts' child bindings at 1 to 3, and the
        // id-only views at 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PointsInfoHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields, one per child binding at ids 0 to 2 in onFieldChange; the
        // arguments follow the base constructor's order, not slot order.
        super(bindingComponent, root, 3
            , (com.meizu.store.databinding.PointsBannerLayoutBinding) bindings[3]
            , (com.meizu.store.databinding.PointsDetailDayLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.meizu.store.databinding.PointsInfoLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each child records this binding as its container, so a child's rebind request goes
        // through this binding's pass.
        setContainedBinding(this.bannerLayout);
        setContainedBinding(this.signDaysLayout);
        setContainedBinding(this.pointsInfoLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 marks the initial pass; the children are then invalidated so they rebind in the
            // same pass.
            mDirtyFlags = 0x8L;
        }
        pointsInfoLayout.invalidateAll();
        signDaysLayout.invalidateAll();
        bannerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any child still has work, even when this binding's own flags
        // are clear.
        if (pointsInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (signDaysLayout.hasPendingBindings()) {
            return true;
        }
        if (bannerLayout.hasPendingBindings()) {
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
        pointsInfoLayout.setLifecycleOwner(lifecycleOwner);
        signDaysLayout.setLifecycleOwner(lifecycleOwner);
        bannerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBannerBinding((com.meizu.store.databinding.PointsBannerLayoutBinding) object, fieldId);
            case 1 :
                return onChangeInfoBinding((com.meizu.store.databinding.PointsInfoLayoutBinding) object, fieldId);
            case 2 :
                return onChangeDetailDayBinding((com.meizu.store.databinding.PointsDetailDayLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field 0) from the child sets its bit and causes a rebind.
     */
    private boolean onChangeBannerBinding(com.meizu.store.databinding.PointsBannerLayoutBinding BannerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoBinding(com.meizu.store.databinding.PointsInfoLayoutBinding InfoBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailDayBinding(com.meizu.store.databinding.PointsDetailDayLayoutBinding DetailDayBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This binding has no views of its own to update, so it clears its flags and then runs
        // each child's bindings as part of this pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(pointsInfoLayout);
        executeBindingsOn(signDaysLayout);
        executeBindingsOn(bannerLayout);
    }
    // Dirty flags: 0x1 banner binding, 0x2 info binding, 0x4 detail day binding, 0x8 initial binding.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
