/*
 * Binds the points info layout by mapping nineteen view ids plus the root into a slot array,
 * casting each slot to the field type the parent declares, and keeping the root RelativeLayout
 * separately. No variables or observable fields are bound, so the dirty state is only "pending" or
 * "clean": invalidateAll sets it and executeBindings clears it without touching any view.
 */
package com.meizu.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.R;
import com.meizu.store.ui.view.AutoCleanClickListenerRelativeLayout;
import com.meizu.store.ui.view.AutoCleanClickListenerTextView;
import com.meizu.store.ui.view.CheckInMessageView;

public class PointsInfoLayoutBindingImpl extends PointsInfoLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootRelativeLayout;

    /**
     * Starts at -1, but the constructor's invalidateAll call replaces it with 1; any nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so
        // the slots run from 0 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.points_text, 4);
        sViewsWithIds.put(R.id.action_text_view, 5);
        sViewsWithIds.put(R.id.frame_container, 6);
        sViewsWithIds.put(R.id.check_in_message, 7);
        sViewsWithIds.put(R.id.points_icon, 8);
        sViewsWithIds.put(R.id.content_layout, 9);
        sViewsWithIds.put(R.id.info_layout, 10);
        sViewsWithIds.put(R.id.rule, 11);
        sViewsWithIds.put(R.id.signInfoLayout, 12);
        sViewsWithIds.put(R.id.tvTotalPoints, 13);
        sViewsWithIds.put(R.id.tvPointsDetail, 14);
        sViewsWithIds.put(R.id.tvSignIn, 15);
        sViewsWithIds.put(R.id.tvContinuousDays, 16);
        sViewsWithIds.put(R.id.clPointsExpiredTips, 17);
        sViewsWithIds.put(R.id.tvExpiredTips, 18);
        sViewsWithIds.put(R.id.ivCloseExpiredTips, 19);
    }

    /**
     * Public entry point: mapBindings walks the root and fills the slot array that the private
     * constructor then unpacks.
     */
    public PointsInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: the root plus the nineteen ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private PointsInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken by the numbers in the static table, not by parameter order: slot 9
        // becomes contentLayout, slot 11 (id rule) becomes checkInButton, and so on. A view of the
        // wrong class in the layout throws ClassCastException here, and the 0 passed up says there
        // are no observable fields to watch.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[9], (FrameLayout) bindings[6], (ImageView) bindings[8], (AutoCleanClickListenerTextView) bindings[5], (CheckInMessageView) bindings[7], (AutoCleanClickListenerRelativeLayout) bindings[11], (TextView) bindings[4], (ImageView) bindings[1],
                (ConstraintLayout) bindings[10], (TextView) bindings[2], (TextView) bindings[3],
                (LinearLayout) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (ConstraintLayout) bindings[17], (TextView) bindings[18], (ImageView) bindings[19]);
        this.rootRelativeLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared and then setRootTag ties the root to this binding;
        // invalidateAll comes last, so the first pass is requested only after every field is set.
        this.rootRelativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as handled without storing anything; this class has no field for
        // it to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending state; no view is updated because nothing is bound.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
