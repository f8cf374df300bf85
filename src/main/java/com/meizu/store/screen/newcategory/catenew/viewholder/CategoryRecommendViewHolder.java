/*
 * Binds a recommended-products row as a two-column grid without a title. The grid and its adapter
 * are built once in the constructor, and the click listener given there is handed to the adapter.
 * Each setBean call loads the product list from a recommend-for-you bean into the adapter and
 * redraws every cell.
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
import com.meizu.store.bean.category.CategoryBaseBean;
import com.meizu.store.bean.category.CategoryRecommendForYouBean;
import com.meizu.store.screen.newcategory.catenew.adapter.CategoryRecommendForYouAdapter;
import com.meizu.store.widget.view.RecyclerViewGridSpacingDecoration;

import listener.CategoryClickListener;

public class CategoryRecommendViewHolder extends CategoryBaseViewHolder {
    private Context context;
    private CategoryRecommendForYouAdapter adapter;
    private CategoryClickListener clickListener;
    private CategoryRecommendForYouBean recommendBean;

    public CategoryRecommendViewHolder(View itemView, CategoryClickListener clickListener) {
        super(itemView);
        context =  itemView.getContext();
        this.clickListener = clickListener;
        // context and clickListener must be set before this call, since the layout manager,
        // spacing and adapter are built from them.
        initViews(itemView);
    }

    private void initViews(View itemView) {
        TextView title  = itemView.findViewById(R.id.view_title);
        title.setVisibility(View.GONE);
        RecyclerView recommendRecyclerView = itemView.findViewById(R.id.view_products);
        recommendRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Two spacing columns match the two-column layout manager, with a 4dp gap converted to
        // pixels.
        recommendRecyclerView.addItemDecoration(new RecyclerViewGridSpacingDecoration(2, DensityUtil.dp2px(4, context)));
        adapter = new CategoryRecommendForYouAdapter(context,clickListener);
        recommendRecyclerView.setAdapter(adapter);
}

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setBean(CategoryBaseBean bean) {
        super.setBean(bean);
        // A bean of another type leaves the previous list in place.
        if (bean instanceof CategoryRecommendForYouBean){
            recommendBean = (CategoryRecommendForYouBean) bean;
        }
        adapter.setData(recommendBean.getDataList(),false);
        adapter.notifyDataSetChanged();


    }
}
