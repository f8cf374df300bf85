/*
 * Binds the "more" row. It has no content to fill and only sends taps on its layout to the item
 * listener, passing the CategoryMoreBean so the listener can tell this row apart.
 */
package com.meizu.store.newhome.category.subCategory.binder;

import app.cache.ClickGuard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.store.R;
import com.meizu.store.newhome.category.subCategory.CategoryAdapter;
import com.meizu.store.newhome.category.subCategory.model.bean.CategoryMoreBean;

public class CategoryMoreHolderBinder extends BaseCategoryBinder<CategoryMoreBean> {
    public CategoryMoreHolderBinder(Context context, ViewGroup group) {
        super(context, group, R.layout.item_category_more);
    }


    @Override
    public void bindView(Context context, CategoryMoreBean item, View rootView, CategoryAdapter.OnItemClickListener itemClickListener) {
        View layout = rootView.findViewById(R.id.category_more_layout);
        // The listener is replaced on each bind. Taps refused by ClickGuard, or made while the
        // listener is null, do nothing.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.canClick()) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }
}
