/*
 * Binds a FlashSaleBean and an ItemActionListener to a FlashSaleLayout inside a clickable
 * FrameLayout. Each setter stores its value, raises its own dirty bit and requests a rebind:
 * listener 0x1, flashSale 0x2, index 0x4 and offset 0x8, while invalidateAll sets 0x10.
 * executeBindings updates only the views whose inputs changed. A click on the root reaches
 * _internalCallbackOnClick through a ClickListenerImpl created with this binding as its listener.
 * That method forwards the current flash sale, offset and index to the listener.
 */
package com.meizu.store.databinding;

import callback.ClickListenerImpl;

import adapter.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.newhome.action.ItemActionListener;

public class HomeItemFlashSaleLayoutBindingImpl extends HomeItemFlashSaleLayoutBinding implements ClickListenerImpl.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is found by id; mapBindings locates both views by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public HomeItemFlashSaleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeItemFlashSaleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.meizu.store.newhome.home.view.flashsale.FlashSaleLayout) bindings[1]
            );
        // Slot 1 is the FlashSaleLayout, already stored by the base constructor, and slot 0 is the
        // root FrameLayout.
        this.layout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created with this binding as its listener and source id 1; this is the only callback
        // here, so the click method ignores sourceId.
        mCallback10 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone means "rebind everything", and it is the only bit that reattaches
                // the root click handler.
                mDirtyFlags = 0x10L;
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
        // Ids 25, 202, 125 and 124 map to listener, index, offset and flash sale; any other id
        // returns false.
        if (25 == variableId) {
            setListener((ItemActionListener) variable);
        }
        else if (202 == variableId) {
            setIndex((Integer) variable);
        }
        else if (125 == variableId) {
            setOffset((Integer) variable);
        }
        else if (124 == variableId) {
            setFlashSale((com.meizu.store.newhome.home.model.bean.FlashSaleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ItemActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }
    @Override
    public void setOffset(@Nullable Integer Offset) {
        this.mOffset = Offset;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setFlashSale(@Nullable com.meizu.store.newhome.home.model.bean.FlashSaleBean FlashSale) {
        this.mFlashSale = FlashSale;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the dirty flags under the lock, so changes made during binding
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int flashSaleItemsSize = 0;
        java.util.List<com.meizu.store.newhome.home.model.bean.LimitGoodsItemBean> flashSaleItems = null;
        boolean isLightMode = false;
        com.meizu.store.newhome.home.model.bean.FlashSaleBean flashSale = mFlashSale;
        boolean boolFlashSaleItemsSize = false;
        ItemActionListener listener = mListener;

        // Mask 0x12 is flashSale or full rebind. For example, after setFlashSale the flags are 0x2
        // and this block runs, but the 0x11 block below is skipped.
        if ((dirtyFlags & 0x12L) != 0) {

                if (flashSale != null) {
                    // read flashSale.isLightMode
                    isLightMode = flashSale.isLightMode();
                    // read flashSale.items
                    flashSaleItems = flashSale.getItems();
                }

                // With a null bean or null list the size stays 0, so the layout is hidden and
                // bindData receives null.
                if (flashSaleItems != null) {
                        flashSaleItemsSize = flashSaleItems.size();
                }

                // read flashSale.items.size() > 0
                boolFlashSaleItemsSize = flashSaleItemsSize > 0;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind, because mCallback10 never changes after construction.
            BindingAdapters.setOnClick(this.mboundView0, mCallback10);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setVisible(this.layout, boolFlashSaleItemsSize);
            com.meizu.store.newhome.home.view.flashsale.FlashSaleLayout.bindData(this.layout, flashSaleItems);
            com.meizu.store.newhome.home.view.flashsale.FlashSaleLayout.bindLightMode(this.layout, isLightMode);
        }
        // Mask 0x11 means the listener is rebound for child views only when setListener ran or on
        // a full rebind.
        if ((dirtyFlags & 0x11L) != 0) {
            com.meizu.store.newhome.home.view.flashsale.FlashSaleLayout.bindChildViewClickListener(this.layout, listener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields at click time, so the latest index and offset apply without any rebind;
        // when no listener is set, the click does nothing.
        Integer index = mIndex;
        Integer offset = mOffset;
        com.meizu.store.newhome.home.model.bean.FlashSaleBean flashSaleMFlashSale = mFlashSale;
        // mListener != null
        boolean listenerNullListener0 = false;
        // mListener
        ItemActionListener listener = mListener;

        // listener != null
        listenerNullListener0 = (listener) != (null);
        if (listenerNullListener0) {


            // listener.handleItemClick(flashSale, offset, index)
            listener.handleItemClick(flashSaleMFlashSale, offset, index);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
