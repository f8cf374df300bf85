/*
 * Binds the brand row of a category page: a fixed title, a hidden subtitle and a four-column grid
 * of brand entries. The constructor builds the grid and its adapter once. Each setBean call
 * replaces the adapter's data with the list from an ad-or-brand bean and redraws the whole grid.
 */
package com.meizu.store.screen.newcategory.catenew.viewholder;

import app.cache.DensityUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.category.CategoryAdOrBrandBean;
import com.meizu.store.bean.category.CategoryBaseBean;
import com.meizu.store.screen.newcategory.catenew.adapter.CategoryBrandAdapter;
import com.meizu.store.widget.view.RecyclerViewGridSpacingDecoration;

import listener.CategoryClickListener;

public class CategoryBrandViewHolder extends CategoryBaseViewHolder {
    private CategoryBrandAdapter adapter;
    private Context context;
    private CategoryClickListener clickListener;
    private CategoryAdOrBrandBean adOrBrandBean;

    public CategoryBrandViewHolder(View itemView, CategoryClickListener clickListener) {
        super(itemView);
        context =  itemView.getContext();
        this.clickListener = clickListener;
        // Runs after context and clickListener are assigned, because initViews reads both and the
        // adapter keeps the listener it is given here.
        initViews(itemView);
    }

    private void initViews(View itemView) {
        TextView title = itemView.findViewById(R.id.view_title);
        TextView subTitle = itemView.findViewById(R.id.view_sub_title);
        title.setText(context.getString(R.string.category_brand));
         subTitle.setVisibility(View.GONE);
        RecyclerView brandRecyclerView = itemView.findViewById(R.id.view_products);
        brandRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The spacing decoration matches the four grid columns, with a 4dp gap converted to pixels
        // for this device.
        brandRecyclerView.addItemDecoration(new RecyclerViewGridSpacingDecoration(4, DensityUtil.dp2px(4, context)));
        adapter = new CategoryBrandAdapter(context,clickListener);
        brandRecyclerView.setAdapter(adapter);

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setBean(CategoryBaseBean bean) {
        super.setBean(bean);
        if (bean instanceof CategoryAdOrBrandBean){
            adOrBrandBean = (CategoryAdOrBrandBean) bean;
        }
        adapter.setData(adOrBrandBean.getDataList(),false);
        // A full refresh redraws every brand cell, which is why the lint warning is suppressed on
        // this method.
        adapter.notifyDataSetChanged();
    }
}
