/*
 * Declares the views and variables of a row of three goods views: three plain View references,
 * plus a listener, a list of GoodsItemBean, a position and an index, each set through an abstract
 * setter.
 */
package com.meizu.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.newhome.home.model.bean.GoodsItemBean;

import java.util.List;

import app.newhome.action.ItemActionListener;

public abstract class HomeItemRankLayoutBinding extends ViewDataBinding {

    /**
     * Typed only as View, so code that needs a specific widget must cast it.
     */
    @NonNull
    public final View viewFirst;
    @NonNull
    public final View viewSecond;
    @NonNull
    public final View viewThird;
    // variables
    @Bindable
    protected ItemActionListener mListener;
    @Bindable
    protected List<GoodsItemBean> mItems;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected Integer mIndex;
    protected HomeItemRankLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewFirst
        , View viewSecond
        , View viewThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.viewThird = viewThird;
    }
    /**
     * Each setter takes a nullable value.
     */
    public abstract void setListener(@Nullable ItemActionListener Listener);
    public abstract void setIndex(@Nullable Integer Index);
    public abstract void setItems(@Nullable List<GoodsItemBean> Items);
    public abstract void setPosition(@Nullable Integer Position);
}
