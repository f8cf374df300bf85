/*
 * Binds a floor header: the item's title fills the text view, and the two margins become the
 * root's top and bottom padding. A click on the root reports the item to whichever listener is
 * current. Each setter stores its value, marks one dirty bit and requests a rebind, and
 * executeBindings then redoes only the views whose bits are set.
 */
package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.newhome.action.ItemActionListener;
import callback.ClickListenerImpl;

import com.meizu.store.newhome.home.model.bean.CommonItemBean;

/**
 * A floor header: the item's title between the top and bottom margins. A click reports the
 * item.
 */
public class HomeItemCommonHeaderLayoutBindingImpl extends HomeItemCommonHeaderLayoutBinding implements ClickListenerImpl.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Built once in the constructor around this binding with source id 1, so the same object
     * serves every click whatever listener is set later.
     */
    @NonNull
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public HomeItemCommonHeaderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HomeItemCommonHeaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because 0x10 alone falls inside all three masks
            // checked in executeBindings, so every view is redone.
            mDirtyFlags = 0x10L;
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
        // Only the click listener can be set by id 25; the item and margins need their typed
        // setters, and any other id returns false.
        if (25 == variableId) {
            setClickListener((ItemActionListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCommonItem(@Nullable CommonItemBean commonItem) {
        this.mCommonItem = commonItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setTopMargin(@Nullable Integer topMargin) {
        this.mTopMargin = topMargin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setBottomMargin(@Nullable Integer bottomMargin) {
        this.mBottomMargin = bottomMargin;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable ItemActionListener clickListener) {
        // Sets no dirty bit and requests no rebind: the listener is read only when a click
        // arrives, so the new one takes effect on the next click.
        this.mClickListener = clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass adds a
            // fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonItemBean commonItem = mCommonItem;
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, commonItem != null ? commonItem.getTitle() : null);
        }
        // A change to either margin redoes both paddings; safeUnbox turns null into 0, so top 12
        // with bottom null gives padding (0, 12, 0, 0).
        if ((dirtyFlags & 0x16L) != 0) {
            this.mboundView0.setPadding(0, safeUnbox(mTopMargin), 0, safeUnbox(mBottomMargin));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setOnClick(this.mboundView0, mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ItemActionListener clickListener = mClickListener;
        CommonItemBean commonItem = mCommonItem;
        // A click with no listener or no item does nothing; otherwise the item is reported with
        // two zero arguments.
        if (clickListener != null && commonItem != null) {
            clickListener.handleItemClick(commonItem, 0, 0);
        }
    }
}
