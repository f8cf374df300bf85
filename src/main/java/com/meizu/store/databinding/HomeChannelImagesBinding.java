/*
 * Binds a channel item list to a row of image views whose count the subclass fixes through
 * imageCount. setItem stores the list holder, marks it dirty and asks for a rebind.
 * executeBindings then loads each image URL through BindingAdapters.loadImage and attaches the
 * per-image click callbacks on a full rebind only. Each callback is a ClickListenerImpl carrying a
 * source id, which _internalCallbackOnClick turns back into a list position. The dirty flag is
 * read and cleared under the object's lock.
 */
package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.newhome.action.ItemActionListener;
import callback.ClickListenerImpl;

import com.meizu.store.newhome.home.model.bean.CommonItemBean;
import com.meizu.store.newhome.home.model.bean.CommonItemListBean;

import java.util.List;

/**
 * The binding the channel floors share: shows the first entries of the channel's item list as
 * images, one an image view, in list order. A click on image i reports entry i with position i.
 */
public abstract class HomeChannelImagesBinding extends ViewDataBinding implements ClickListenerImpl.Listener {
    @Bindable
    protected CommonItemListBean mItem;
    @Bindable
    protected ItemActionListener mListener;
    @NonNull
    private final ImageView[] mImageViews;
    @NonNull
    private final View.OnClickListener[] mCallbacks;

    // dirty flag: 0x1 item, 0x2 full rebind
    private long mDirtyFlags = -1L;

    protected HomeChannelImagesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int imageCount) {
        // mapBindings gets no id table, so it gathers the root in slot 0 and the images in slots 1
        // to imageCount. For imageCount 3 the array has 4 slots and three images result.
        this(bindingComponent, root, mapBindings(bindingComponent, root, imageCount + 1, null, null));
    }

    private HomeChannelImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        mImageViews = new ImageView[bindings.length - 1];
        mCallbacks = new View.OnClickListener[mImageViews.length];
        // Image i sits in slot i + 1 and reports clicks with source id i + 1.
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[i] = (ImageView) bindings[i + 1];
            mImageViews[i].setTag(null);
            mCallbacks[i] = new ClickListenerImpl(this, i + 1);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public CommonItemListBean getItem() {
        return mItem;
    }

    @Nullable
    public ItemActionListener getListener() {
        return mListener;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough for a full pass, because executeBindings reloads images when
            // either bit is set and rebinds clicks only for 0x2.
            mDirtyFlags = 0x2L;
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
        if (124 == variableId) {
            setItem((CommonItemListBean) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable CommonItemListBean item) {
        this.mItem = item;
        synchronized (this) {
            // Only the item bit is added, so the next pass reloads the images but keeps the click
            // listeners already set.
            mDirtyFlags |= 0x1L;
        }
        // This is the same id that setVariable maps to setItem, so callbacks registered for that
        // property hear of the change.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    /**
     * The listener is read at click time, so setting it needs no rebind.
     */
    public void setListener(@Nullable ItemActionListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Because the flag is copied and cleared under the lock, a setItem arriving during
            // this pass adds bits that survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonItemListBean item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            List<CommonItemBean> list = item != null ? item.getCommonItemBeanList() : null;
            // A short or missing list leaves the remaining images empty.
            for (int i = 0; i < mImageViews.length; i++) {
                // Example with three images and a two-entry list: images 0 and 1 get their
                // entries' URLs, and image 2 gets a null URL.
                CommonItemBean entry = list != null && list.size() > i ? list.get(i) : null;
                BindingAdapters.loadImage(mImageViews[i], entry != null ? entry.getImgUrl() : null);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            for (int i = 0; i < mImageViews.length; i++) {
                BindingAdapters.setOnClick(mImageViews[i], mCallbacks[i]);
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ItemActionListener listener = mListener;
        CommonItemListBean item = mItem;
        // Source ids start at 1, so id 2 maps to position 1 and list entry 1. The middle argument
        // passed to the listener is always 0.
        int position = sourceId - 1;
        if (listener != null && item != null) {
            List<CommonItemBean> list = item.getCommonItemBeanList();
            // A click on an image beyond the list, or with no listener or item, does nothing. With
            // a one-entry list, position 1 fails size() > 1.
            if (list != null && list.size() > position) {
                listener.handleItemClick(list.get(position), 0, position);
            }
        }
    }
}
