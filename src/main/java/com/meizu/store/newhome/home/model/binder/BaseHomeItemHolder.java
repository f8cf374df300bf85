/*
 * Base for home-feed holders: subclasses inflate or take an item view, and bind fills it from one
 * bean and routes clicks to an ItemActionListener.
 */
package com.meizu.store.newhome.home.model.binder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.newhome2.bean.BaseItemBean;

import app.newhome.action.ItemActionListener;

public abstract class BaseHomeItemHolder<T extends BaseItemBean> extends RecyclerView.ViewHolder {

    /**
     * Cache from view id to the view found under itemView, kept for the holder's whole life.
     */
    private SparseArray<View> views = new SparseArray<>();

    public BaseHomeItemHolder(Context context, ViewGroup viewGroup, int resId) {
        super(LayoutInflater.from(context).inflate(resId, viewGroup, false));
    }

    public BaseHomeItemHolder(View itemView) {
        super(itemView);
    }

    /**
     * On a cache miss, itemView is searched once and the result is stored; the cast to E is
     * unchecked, so the caller's assigned type must match the real view.
     */
    public <E extends View> E findViewById(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (E) v;
    }

    public abstract void bind(T t, ItemActionListener listener);
}
