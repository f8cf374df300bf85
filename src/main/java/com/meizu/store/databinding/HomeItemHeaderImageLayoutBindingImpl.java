/*
 * Binds a header image cell: the item's image URL is loaded into the image, and a click on the
 * container passes the item with its item and section index to a handler. Each setter ORs its bit
 * into the dirty mask under the object lock and requests a rebind. executeBindings takes and
 * clears the mask, then reloads the image only when the item changed or a full rebind is pending.
 * The click listener is attached once, on the full rebind that the constructor triggers, and it
 * reads the current fields each time a click arrives.
 */
package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickListenerImpl;

import app.newhome.action.ItemActionListener;

public class HomeItemHeaderImageLayoutBindingImpl extends HomeItemHeaderImageLayoutBinding implements ClickListenerImpl.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    // dirty flags: 0x1 itemClickHandler, 0x2 item, 0x4 sectionIndex, 0x8 itemIndex, 0x10 rebind all
    private long mDirtyFlags = -1L;

    public HomeItemHeaderImageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has three slots: 0 is the root LinearLayout, 1 the container and 2
        // the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeItemHeaderImageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (base.ui.view.FixRatioFrameLayout) bindings[1]
            );
        this.image.setTag(null);
        this.container.setTag(null);
        // The root is kept in a private field because the base class exposes only the image and
        // the container.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A single listener with source id 1 sends clicks to _internalCallbackOnClick. It is
        // created before invalidateAll so that the first pass can attach it.
        mCallback1 = new ClickListenerImpl(this, 1);
        // Overwrites the initial -1 mask with the rebind-all bit, so the first pass both loads the
        // image and sets the click listener.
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
     * Ids 25, 124, 202 and 125 go to the click handler, item, section index and item index. Any
     * other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setItemClickHandler((ItemActionListener) variable);
        }
        else if (124 == variableId) {
            setItem((com.meizu.store.newhome.home.model.bean.CommonItemBean) variable);
        }
        else if (202 == variableId) {
            setSectionIndex((Integer) variable);
        }
        else if (125 == variableId) {
            setItemIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler bit (0x1) is not part of any mask that executeBindings tests, so no view
     * changes. The new handler is picked up when the next click reads the field.
     */
    @Override
    public void setItemClickHandler(@Nullable ItemActionListener ItemClickHandler) {
        this.mItemClickHandler = ItemClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.meizu.store.newhome.home.model.bean.CommonItemBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setItemIndex(@Nullable Integer ItemIndex) {
        this.mItemIndex = ItemIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setSectionIndex(@Nullable Integer SectionIndex) {
        this.mSectionIndex = SectionIndex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(202);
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
        com.meizu.store.newhome.home.model.bean.CommonItemBean item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.imgUrl
        java.lang.String itemImgUrl = null;

        // Mask 0x12 is item (0x2) or rebind all (0x10). For example, setItem alone gives 0x2, and
        // 0x2 & 0x12 = 0x2, so the URL is read and loaded. setItemIndex alone gives 0x8, and 0x8 &
        // 0x12 = 0, so the image is left as it is.
        if ((dirtyFlags & 0x12L) != 0) {
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                itemImgUrl = item.getImgUrl();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.loadImage(this.image, itemImgUrl);
        }
        // The listener object never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setOnClick(this.container, mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.meizu.store.newhome.home.model.bean.CommonItemBean item = mItem;
        // itemClickHandler
        ItemActionListener itemClickHandler = mItemClickHandler;
        // itemIndex
        java.lang.Integer itemIndex = mItemIndex;
        // sectionIndex
        java.lang.Integer sectionIndex = mSectionIndex;


        // The handler gets itemIndex before sectionIndex. The click is dropped if no handler is
        // set, and the item or indexes may be null.
        if ((itemClickHandler) != (null)) {
            itemClickHandler.handleItemClick(item, itemIndex, sectionIndex);
        }
    }
}
