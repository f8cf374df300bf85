/*
 * Binds a section title row by putting the bean's name into its single text view. It sets no click
 * listener, so titles take no taps.
 */
package com.meizu.store.newhome.category.subCategory.binder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.newhome.category.subCategory.CategoryAdapter;
import com.meizu.store.newhome.category.subCategory.model.bean.CategoryTitleBean;

public class CategoryTitleBinder extends BaseCategoryBinder<CategoryTitleBean>{
    public CategoryTitleBinder(Context context, ViewGroup group) {
        super(context, group, R.layout.item_category_title);
    }

    @Override
    public void bindView(Context context, CategoryTitleBean item, View rootView, CategoryAdapter.OnItemClickListener itemClickListener) {
        TextView textView = rootView.findViewById(R.id.category_title);
        // A null name shows empty text, which also overwrites the title left from the row's last
        // use.
        textView.setText(item.getName());
    }
}
