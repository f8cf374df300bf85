/*
 * Holds three bindable values for the error row: a top margin, an extra offset and the listener
 * for clicks. The subclass implements the abstract setters and adds the two integers into one
 * margin. The getters return the stored fields unchanged.
 */
package com.meizu.store.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.newhome.action.ItemActionListener;

/**
 * Base binding for the error floor; the generated subclass does the binding.
 */
public abstract class HomeItemCommonErrorLayoutBinding extends ViewDataBinding {
    @Bindable
    protected Integer mErrorTopMargin;
    @Bindable
    protected Integer mOffset;
    @Bindable
    protected ItemActionListener mErrorListener;

    /**
     * The subclass passes 0 local observable fields, since it observes none of these values.
     */
    protected HomeItemCommonErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setErrorTopMargin(@Nullable Integer errorTopMargin);

    @Nullable
    public Integer getErrorTopMargin() {
        return mErrorTopMargin;
    }

    public abstract void setOffset(@Nullable Integer offset);

    @Nullable
    public Integer getOffset() {
        return mOffset;
    }

    public abstract void setErrorListener(@Nullable ItemActionListener errorListener);

    @Nullable
    public ItemActionListener getErrorListener() {
        return mErrorListener;
    }
}
