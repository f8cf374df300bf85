package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.newhome.action.ItemActionListener;
import callback.ClickListenerImpl;

import com.meizu.store.newhome.home.model.bean.CommonItemBean;
import com.meizu.store.newhome.home.model.bean.CommonItemListBean;

import java.util.List;

/**
 * Shows the first 2 entries of the channel's item list as images, in list order. A click on
 * image i reports entry i with position i.
 */
public class HomeChannelLeft1Right1ImageLayoutBindingImpl extends HomeChannelLeft1Right1ImageLayoutBinding implements ClickListenerImpl.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView[] mImageViews = new ImageView[2];
    @NonNull
    private final View.OnClickListener[] mCallbacks = new View.OnClickListener[2];

    // dirty flag: 0x1 item, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public HomeChannelLeft1Right1ImageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeChannelLeft1Right1ImageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Image i sits in slot i + 1 and reports clicks with source id i + 1.
        for (int i = 0; i < mImageViews.length; i++) {
            mImageViews[i] = (ImageView) bindings[i + 1];
            mImageViews[i].setTag(null);
            mCallbacks[i] = new ClickListenerImpl(this, i + 1);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public void setItem(@Nullable CommonItemListBean item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    /**
     * The listener is read at click time, so setting it needs no rebind.
     */
    @Override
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonItemListBean item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            List<CommonItemBean> list = item != null ? item.getCommonItemBeanList() : null;
            // A short or missing list leaves the remaining images empty.
            for (int i = 0; i < mImageViews.length; i++) {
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
        int position = sourceId - 1;
        if (listener != null && item != null) {
            List<CommonItemBean> list = item.getCommonItemBeanList();
            if (list != null && list.size() > position) {
                listener.handleItemClick(list.get(position), 0, position);
            }
        }
    }
}
