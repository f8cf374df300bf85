/*
 * Binds a CommonItemBean to a full-screen ad and routes clicks on its container to an
 * ItemActionListener. Its setters raise dirty bits as follows: listener 0x1, item 0x2, index 0x4
 * and offset 0x8, with invalidateAll setting 0x10. executeBindings loads the item's image URL into
 * the ImageView, and it attaches the click handler only on a full rebind. On a click,
 * _internalCallbackOnClick passes the current item, offset and index to the listener.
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

public class HomeItemFullScreenAdLayoutBindingImpl extends HomeItemFullScreenAdLayoutBinding implements ClickListenerImpl.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public HomeItemFullScreenAdLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Both views are located by their binding tags, since sViewsWithIds is null, and the array
        // has 2 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeItemFullScreenAdLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the image and slot 0 the container, which is also the root view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.image.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Click handler with this binding as its listener and source id 1; there is only one
        // callback, so sourceId is not checked.
        mCallback11 = new ClickListenerImpl(this, 1);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            setItem((com.meizu.store.newhome.home.model.bean.CommonItemBean) variable);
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
        // Changing the index affects no view, because no mask in executeBindings includes 0x4; the
        // click handler reads mIndex directly.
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
    public void setItem(@Nullable com.meizu.store.newhome.home.model.bean.CommonItemBean Item) {
        this.mItem = Item;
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock keeps bits that setters raise during binding for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemImgUrl = null;
        com.meizu.store.newhome.home.model.bean.CommonItemBean item = mItem;

        // Mask 0x12 fires on setItem (0x2) or on a full rebind (0x10); a listener change alone
        // (0x1) skips the image reload.
        if ((dirtyFlags & 0x12L) != 0) {


                if (item != null) {
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                }


        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Bound only on a full rebind, because the callback object stays the same for the life
            // of the binding.
            BindingAdapters.setOnClick(this.container, mCallback11);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // With a null item, loadImage receives a null URL.
            BindingAdapters.loadImage(this.image, itemImgUrl);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read when the click happens, so values set after the last binding pass are
        // still used; if mListener is null, the click is dropped.
        Integer index = mIndex;
        Integer offset = mOffset;
        com.meizu.store.newhome.home.model.bean.CommonItemBean itemMItem = mItem;
        // listener != null
        boolean listenerNull0 = false;
        // listener
        ItemActionListener listener = mListener;

        // listener != null
        listenerNull0 = (listener) != (null);
        if (listenerNull0) {


            // listener.handleItemClick(item, offset, index)
            listener.handleItemClick(itemMItem, offset, index);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
