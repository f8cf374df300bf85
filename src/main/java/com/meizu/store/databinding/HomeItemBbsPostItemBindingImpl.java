/*
 * Fills a post row from a BbsPostItemBean: the image URL goes into the second ImageView, and the
 * title and user name into two TextViews. One click callback is attached to the root LinearLayout.
 * setItem, or setVariable with id 124, raises bit 0x1 and requests a rebind. executeBindings
 * refreshes the three views when bit 0x1 or the initial bit 0x4 is set, and installs the click
 * callback only on a 0x4 pass. Clicks go through ClickListenerImpl to _internalCallbackOnClick,
 * which reads the listener and item current at click time.
 */
package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.newhome.action.ItemActionListener;
import callback.ClickListenerImpl;

import com.meizu.store.newhome.home.model.bean.BbsPostItemBean;

/**
 * A forum post: its image, title and author. The holder loads the avatar; a click on the row
 * reports the post.
 */
public class HomeItemBbsPostItemBindingImpl extends HomeItemBbsPostItemBinding implements ClickListenerImpl.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Created once in the constructor with source id 1 and this object as the target, so every
     * click on the row reaches _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public HomeItemBbsPostItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeItemBbsPostItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind. It is part of the data mask 0x5 and on its own gates the
            // click setup, so the callback is attached once per invalidateAll rather than on every
            // item change.
            mDirtyFlags = 0x4L;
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
            setItem((BbsPostItemBean) variable);
            return true;
        }
        // Id 25 sets the click listener. Unlike the item, it raises no dirty bit, because the
        // callback reads mClickListener only when a click happens.
        if (25 == variableId) {
            setClickListener((ItemActionListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable BbsPostItemBean item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable ItemActionListener clickListener) {
        // A new listener takes effect on the next click without a rebind, because
        // _internalCallbackOnClick reads this field directly.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BbsPostItemBean item = mItem;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item sends null for the image URL, the title and the user name alike.
            BindingAdapters.loadImage(this.mboundView2, item != null ? item.getImgUrl() : null);
            TextViewBindingAdapter.setText(this.mboundView3, item != null ? item.getTitle() : null);
            TextViewBindingAdapter.setText(this.mboundView4, item != null ? item.getUserName() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setOnClick(this.mboundView0, mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ItemActionListener clickListener = mClickListener;
        BbsPostItemBean item = mItem;
        // The click is dropped if either the listener or the item is still null. Otherwise the
        // item is reported with both extra arguments set to 0, whatever sourceId was.
        if (clickListener != null && item != null) {
            clickListener.handleItemClick(item, 0, 0);
        }
    }
}
