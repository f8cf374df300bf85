/*
 * Concrete binding for the address-edit layout. A static table maps each view id to a slot from 1
 * to 36. mapBindings walks the root and fills a 37-slot array, slot 0 being the root, and the
 * private constructor casts each slot into its position in the superclass constructor. Dirty-flag
 * state lives in mDirtyFlags behind synchronized(this). invalidateAll sets it, hasPendingBindings
 * reads it, and executeBindings clears it without touching any view, because this binding has no
 * variables or observed fields.
 */
package com.meizu.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.widget.ExtendedTextView;
import com.meizu.store.widget.LoadingView;

public class ActivityAddressEditBindingImpl extends ActivityAddressEditBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its index in the bindings array. Indices run from 1 to 36; index 0 is left
     * for the root layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Example trace: the id registered here at slot 1 is later cast to ConstraintLayout and
        // passed as the third view argument, so it becomes constraintLayoutThird.
        sViewsWithIds.put(2131296600, 1);
        sViewsWithIds.put(2131298836, 2);
        sViewsWithIds.put(2131297188, 3);
        sViewsWithIds.put(2131296584, 4);
        sViewsWithIds.put(2131296844, 5);
        sViewsWithIds.put(2131297201, 6);
        sViewsWithIds.put(2131298538, 7);
        sViewsWithIds.put(2131298861, 8);
        sViewsWithIds.put(2131298714, 9);
        sViewsWithIds.put(2131296846, 10);
        sViewsWithIds.put(2131296789, 11);
        sViewsWithIds.put(2131298715, 12);
        sViewsWithIds.put(2131298741, 13);
        sViewsWithIds.put(2131296847, 14);
        sViewsWithIds.put(2131296790, 15);
        sViewsWithIds.put(2131298742, 16);
        sViewsWithIds.put(2131298770, 17);
        sViewsWithIds.put(2131298813, 18);
        sViewsWithIds.put(2131298608, 19);
        sViewsWithIds.put(2131296848, 20);
        sViewsWithIds.put(2131296791, 21);
        sViewsWithIds.put(2131298803, 22);
        sViewsWithIds.put(2131296850, 23);
        sViewsWithIds.put(2131296792, 24);
        sViewsWithIds.put(2131298804, 25);
        sViewsWithIds.put(2131298536, 26);
        sViewsWithIds.put(2131296843, 27);
        sViewsWithIds.put(2131296787, 28);
        sViewsWithIds.put(2131298537, 29);
        sViewsWithIds.put(2131298791, 30);
        sViewsWithIds.put(2131298392, 31);
        sViewsWithIds.put(2131296910, 32);
        sViewsWithIds.put(2131296580, 33);
        sViewsWithIds.put(2131298618, 34);
        sViewsWithIds.put(2131298782, 35);
        sViewsWithIds.put(2131298356, 36);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Asks for 37 slots, one for each of the 36 mapped ids plus the root at index 0. A smaller
     * count would make the lookups below go out of range.
     */
    public ActivityAddressEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent
            , @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast assumes the view at that slot has the stated type; a mismatched layout fails here
     * with ClassCastException.
     */
    private ActivityAddressEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[33]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (View) bindings[28]
                , (View) bindings[11]
                , (View) bindings[15]
                , (View) bindings[21]
                , (View) bindings[24]
                , (EditText) bindings[27]
                , (EditText) bindings[5]
                , (EditText) bindings[10]
                , (EditText) bindings[14]
                , (TextView) bindings[20]
                , (EditText) bindings[23]
                , (FrameLayout) bindings[32]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (LoadingView) bindings[36]
                , (ImageView) bindings[31]
                , (TextView) bindings[26]
                , (TextView) bindings[29]
                , (ExtendedTextView) bindings[7]
                , (ExtendedTextView) bindings[19]
                , (ExtendedTextView) bindings[34]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[35]
                , (TextView) bindings[30]
                , (TextView) bindings[22]
                , (TextView) bindings[25]
                , (ExtendedTextView) bindings[18]
                , (TextView) bindings[2]
                , (ExtendedTextView) bindings[8]
        );
        // Slot 0 holds the root layout. Its tag is cleared once mapping has used it, and
        // setRootTag then links this binding to the root so it can be found from that view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so that every view field is assigned before a rebind is requested.
        invalidateAll();
    }

    /**
     * Sets the flag under the lock, then calls requestRebind outside it so the scheduling call
     * does not hold the monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work from invalidateAll until executeBindings resets the flags to zero.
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
     * The local field count passed to the superclass is 0, so no observable fields are registered
     * and no change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flags, which ends the pending state without setting any view value.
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
