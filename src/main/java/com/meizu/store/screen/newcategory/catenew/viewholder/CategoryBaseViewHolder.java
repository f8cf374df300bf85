/*
 * Base RecyclerView holder for category rows that records the bean bound to it.
 */
package com.meizu.store.screen.newcategory.catenew.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.bean.category.CategoryBaseBean;

public class CategoryBaseViewHolder extends RecyclerView.ViewHolder {
    private CategoryBaseBean bean;


    public CategoryBaseViewHolder(View itemView) {
        super(itemView);

    }

    /**
     * Each subclass overrides this; all but the banner holder call this version first.
     */
    public void setBean(CategoryBaseBean bean){
        this.bean = bean;
    }
}
