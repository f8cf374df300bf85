/*
 * Positions the error TextView by setting its top margin to errorTopMargin plus offset, and routes
 * clicks on it to the error listener. The two integer setters raise bit 0x1 or 0x2 and request a
 * rebind. executeBindings rewrites the margin when either bit or the initial bit 0x8 is set, and
 * installs the click callback only on a 0x8 pass. The listener setter only stores the field, which
 * the click handler reads when a click arrives.
 */
package com.meizu.store.databinding;

import adapter.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.newhome.action.ItemActionListener;
import callback.ClickListenerImpl;

import com.meizu.store.newhome2.bean.BaseItemBean;

/**
 * The error row of the home list: a retry text, moved down by the top margin plus the offset. A
 * click reports the error row to the listener.
 */
public class HomeItemCommonErrorLayoutBindingImpl extends HomeItemCommonErrorLayoutBinding implements ClickListenerImpl.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final View.OnClickListener mCallback1;
    /** The error row as the listener sees it. */
    @NonNull
    private final BaseItemBean mErrorItem = new BaseItemBean() {
    };

    private long mDirtyFlags = -1L;

    public HomeItemCommonErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HomeItemCommonErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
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
            // 0x8 marks a full rebind. It is part of the margin mask 0xb and on its own gates the
            // click setup, so the callback is attached once per invalidateAll.
            mDirtyFlags = 0x8L;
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
        // Returns false for every id, so values reach this binding only through the typed setters.
        return false;
    }

    @Override
    public void setErrorTopMargin(@Nullable Integer errorTopMargin) {
        this.mErrorTopMargin = errorTopMargin;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setOffset(@Nullable Integer offset) {
        this.mOffset = offset;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setErrorListener(@Nullable ItemActionListener errorListener) {
        // Raises no dirty bit and requests no rebind; a new listener applies from the next click.
        this.mErrorListener = errorListener;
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
        if ((dirtyFlags & 0xbL) != 0) {
            // The cast requires the TextView's layout params to be MarginLayoutParams. The params
            // are edited in place, and calling setLayoutParams afterwards makes the view lay out
            // again.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.mboundView1.getLayoutParams();
            // Null values count as 0. For example, errorTopMargin 100 and offset 24 give a top
            // margin of 124, and margin 100 with a null offset gives 100.
            params.topMargin = safeUnbox(mErrorTopMargin) + safeUnbox(mOffset);
            this.mboundView1.setLayoutParams(params);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setOnClick(this.mboundView1, mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ItemActionListener errorListener = mErrorListener;
        if (errorListener != null) {
            // Every click reports the same placeholder item with position 0, whatever sourceId
            // was. With no listener set, the click is ignored.
            errorListener.handleItemClick(mErrorItem, 0, 0);
        }
    }
}
