/*
 * Binds a single TextView used as a floor button. Its background follows the item's light mode,
 * and a click hands the item to the callback. setItem and setCallback OR dirty bits and request a
 * rebind. executeBindings copies the bits, swaps the background when the item or everything
 * changed, and attaches the fixed click listener only on a full rebind. The callback is read when
 * the view is clicked, not during binding.
 */
package com.meizu.store.databinding;

import callback.ClickListenerImpl;

import adapter.BindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.newhome.action.ItemActionListener;

import com.meizu.store.newhome2.bean.BaseItemBean;

public class HomeItemCustomFloorButtonLayoutBindingImpl extends HomeItemCustomFloorButtonLayoutBinding implements ClickListenerImpl.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id map, the one slot is found by its binding tag.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.TextView mboundView0;

    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 0x1 is the callback, 0x2 the item and 0x4 a full rebind; 0x8 and 0x10 are only ORed into
     * the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    public HomeItemCustomFloorButtonLayoutBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HomeItemCustomFloorButtonLayoutBindingImpl(
            DataBindingComponent bindingComponent,
            View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 passes both the background test (0x6) and the listener test (0x4), so
            // the constructor's call binds everything once.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field change notices are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 25 and 124 are callback and item; other ids return false so the caller knows the
        // variable does not belong to this layout.
        if (25 == variableId) {
            setCallback((ItemActionListener) variable);
        } else if (124 == variableId) {
            setItem((com.meizu.store.newhome2.bean.BaseItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(@Nullable ItemActionListener callback) {
        this.callback = callback;
        synchronized (this) {
            // executeBindings never tests bit 0x1; because the listener reads this.callback at
            // click time, a new callback takes effect without rebinding the view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable com.meizu.store.newhome2.bean.BaseItemBean item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The single listener was created with source id 1, so sourceId is not examined here.
        ItemActionListener callback = this.callback;
        BaseItemBean item = this.item;
        // With no callback set a click does nothing; the item may be null and is passed as is.
        if (callback != null) {
            callback.handleItemClick(item, 0, 0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the bits under the lock keeps a setter called during binding
            // from being lost.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable mboundView0AppCompatResourcesGetDrawableMboundView0Context = null;
        com.meizu.store.newhome2.bean.BaseItemBean item = this.item;

        if ((dirtyFlags & 0x6L) != 0) {
            boolean itemIsLightMode = false;
            // A null item counts as dark mode, so the view gets the dark-mode background.
            if (item != null) {
                // read item.isLightMode()
                itemIsLightMode = item.isLightMode();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (itemIsLightMode) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read AppCompatResources.getDrawable(mboundView0.getContext(), ...)
            mboundView0AppCompatResourcesGetDrawableMboundView0Context = AppCompatResources.getDrawable(mboundView0.getContext(), itemIsLightMode ? 2131230967 : 2131230963);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AppCompatResourcesGetDrawableMboundView0Context);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attaching the listener only on a full rebind is enough because the listener object
            // never changes.
            BindingAdapters.setOnClick(this.mboundView0, mCallback1);
        }
    }
}
