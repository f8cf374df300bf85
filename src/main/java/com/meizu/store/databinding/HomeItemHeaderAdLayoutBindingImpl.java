/*
 * Binds a header ad cell: an image inside a FixRatioFrameLayout container shows the item's image
 * URL, and a click on the container passes the item with its row and column index to a listener.
 * Each setter stores its value, ORs a bit into the dirty mask under the object lock and requests a
 * rebind. executeBindings then takes and clears the mask and updates only the views whose inputs
 * changed. The constructor's invalidateAll sets the rebind-all bit, so the first pass loads the
 * image and attaches the click listener once.
 */
package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickListenerImpl;

import app.newhome.action.ItemActionListener;

public class HomeItemHeaderAdLayoutBindingImpl extends HomeItemHeaderAdLayoutBinding implements ClickListenerImpl.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    // dirty flags: 0x1 clickListener, 0x2 item, 0x4 columnIndex, 0x8 rowIndex, 0x10 rebind all
    private long mDirtyFlags = -1L;

    public HomeItemHeaderAdLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has two slots: slot 0 is the container and slot 1 the image, matching
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeItemHeaderAdLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (base.ui.view.FixRatioFrameLayout) bindings[0]
            );
        // The tags held the markers that mapBindings used to find these views, and clearing them
        // leaves each view's tag free.
        this.image.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // A single listener with source id 1 is built up front and sends clicks to
        // _internalCallbackOnClick. It is attached to the container only on a full rebind.
        mCallback1 = new ClickListenerImpl(this, 1);
        // Replaces the initial -1 mask with the rebind-all bit, so the first executeBindings
        // applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Sends each variable id to its typed setter: 25 to clickListener, 124 to item, 202 to
     * columnIndex and 125 to rowIndex. Any other id returns false. A value of the wrong type
     * throws ClassCastException at the cast, while null passes through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setClickListener((ItemActionListener) variable);
        }
        else if (124 == variableId) {
            setItem((com.meizu.store.newhome.home.model.bean.CommonItemBean) variable);
        }
        else if (202 == variableId) {
            setColumnIndex((Integer) variable);
        }
        else if (125 == variableId) {
            setRowIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bit marks the change, but executeBindings reacts only to the item bit and the rebind-all
     * bit. A new listener takes effect on the next click because the callback reads the field at
     * that moment.
     */
    @Override
    public void setClickListener(@Nullable ItemActionListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.meizu.store.newhome.home.model.bean.CommonItemBean Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setColumnIndex(@Nullable Integer ColumnIndex) {
        this.columnIndex = ColumnIndex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }
    @Override
    public void setRowIndex(@Nullable Integer RowIndex) {
        this.rowIndex = RowIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.meizu.store.newhome.home.model.bean.CommonItemBean item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.imgUrl
        java.lang.String itemImgUrl = null;

        // Mask 0x12 is item (0x2) or rebind all (0x10). For example, after only setRowIndex the
        // mask is 0x8, and 0x8 & 0x12 = 0, so the image is not reloaded. A null item leaves the
        // URL null, and that null is still passed to loadImage.
        if ((dirtyFlags & 0x12L) != 0) {
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                itemImgUrl = item.getImgUrl();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.loadImage(this.image, itemImgUrl);
        }
        // mCallback1 never changes, so it is attached only on a full rebind, and later setter
        // calls do not attach it again.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setOnClick(this.container, mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.meizu.store.newhome.home.model.bean.CommonItemBean item = this.item;
        // clickListener
        ItemActionListener clickListener = this.clickListener;
        // rowIndex
        java.lang.Integer rowIndex = this.rowIndex;
        // columnIndex
        java.lang.Integer columnIndex = this.columnIndex;


        // The click is dropped when no listener is set. The item and both indexes are passed as
        // they are, so any of them may be null.
        if ((clickListener) != (null)) {
            clickListener.handleItemClick(item, rowIndex, columnIndex);
        }
    }
}
