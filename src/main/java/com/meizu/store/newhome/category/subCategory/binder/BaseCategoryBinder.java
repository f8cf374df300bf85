/*
 * Base view holder for one row of the category list. The constructor inflates a given layout for
 * the row. Each subclass fills that view from one bean type and passes taps to the adapter's click
 * listener.
 */
package com.meizu.store.newhome.category.subCategory.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.newhome.category.subCategory.CategoryAdapter;
import com.meizu.store.newhome.category.subCategory.model.bean.AbstractCategoryBean;

public abstract class BaseCategoryBinder<T extends AbstractCategoryBean> extends RecyclerView.ViewHolder {

    BaseCategoryBinder(Context context, ViewGroup parent, int layoutId) {
        // Passing false leaves attaching the view to the RecyclerView, while the parent still
        // supplies the layout params.
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public abstract void bindView(Context context, T item, View rootView, CategoryAdapter.OnItemClickListener itemClickListener);

}
