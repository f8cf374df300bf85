/*
 * Binds a CommonItemBean's image into a rounded ImageView and reports clicks on a separate
 * ImageView to an ItemActionListener. Each setter ORs its own bit into mDirtyFlags (listener 0x1,
 * item 0x2, position 0x4, index 0x8) and requests a rebind. executeBindings redraws the image only
 * for item bit 0x2 or full-refresh bit 0x10, and attaches the click listener only for 0x10. The
 * click callback reads listener, item, index and position when the tap happens.
 */
package com.meizu.store.databinding;

import app.newhome.action.ItemActionListener;

import adapter.BindingAdapters;

import callback.ClickListenerImpl;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeItemSingleImageLayoutBindingImpl extends HomeItemSingleImageLayoutBinding implements ClickListenerImpl.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The clickable view from slot 2, kept here rather than exposed by the base class.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public HomeItemSingleImageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeItemSingleImageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is handed to the base as frameLayout, and slot 1 as imageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.imageView.setTag(null);
        this.frameLayout.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback12 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs, so a full refresh is just bit 0x10, which matches both the
                // 0x12 mask and the 0x10 mask below.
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
        // Uses the same variable ids as the other home rows; unknown ids return false without
        // changing any state.
        if (25 == variableId) {
            setListener((ItemActionListener) variable);
        }
        else if (124 == variableId) {
            setItem((com.meizu.store.newhome.home.model.bean.CommonItemBean) variable);
        }
        else if (202 == variableId) {
            setPosition((Integer) variable);
        }
        else if (125 == variableId) {
            setIndex((Integer) variable);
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
    public void setItem(@Nullable com.meizu.store.newhome.home.model.bean.CommonItemBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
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
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.meizu.store.newhome.home.model.bean.CommonItemBean item = mItem;
        // item.getImgUrl()
        java.lang.String itemImgUrl = null;


        // Mask 0x12 covers item (0x2) and full refresh (0x10). A listener, position or index
        // change on its own skips this and leaves the image as it is.
        if ((dirtyFlags & 0x12L) != 0) {


                if (item != null) {
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null item gives a null URL, which is still passed to the adapter along with a
            // radius read from a dimension resource.
            BindingAdapters.bindImageWithRadius(this.imageView, itemImgUrl, this.imageView.getResources().getDimension(2131168293));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Done only on a full refresh, because mCallback12 is fixed at construction.
            this.mboundView2.setOnClickListener(mCallback12);
        }
    }

    /**
     * Runs for taps on mboundView2, and a null listener drops the click. index is passed before
     * position, matching the listener call in the other rows.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        ItemActionListener listener = mListener;
        // item
        com.meizu.store.newhome.home.model.bean.CommonItemBean item = mItem;
        // position
        Integer position = mPosition;
        // index
        Integer index = mIndex;



        if ((listener) != null) {
            listener.handleItemClick(item, index, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
