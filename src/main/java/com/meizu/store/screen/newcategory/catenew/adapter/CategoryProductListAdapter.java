/*
 * Mixed-type list for a category screen in which each bean's getPagetype() chooses the row kind.
 * onCreateViewHolder maps that type to a holder and layout and hands the click listener to the
 * holders that take one. onBindViewHolder only passes the bean to holder.setBean, so each holder
 * renders itself. The item list is guarded by a lock, and setData does not notify, so the caller
 * must refresh the adapter after changing data.
 */
package com.meizu.store.screen.newcategory.catenew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.category.CategoryBaseBean;
import com.meizu.store.screen.newcategory.catenew.viewholder.CategoryBannerViewHolder;
import com.meizu.store.screen.newcategory.catenew.viewholder.CategoryBaseViewHolder;
import com.meizu.store.screen.newcategory.catenew.viewholder.CategoryBrandViewHolder;
import com.meizu.store.screen.newcategory.catenew.viewholder.CategoryListShowTwoViewHolder;
import com.meizu.store.screen.newcategory.catenew.viewholder.CategoryRecommendViewHolder;

import java.util.ArrayList;
import java.util.List;

import listener.CategoryClickListener;

public class CategoryProductListAdapter extends RecyclerView.Adapter<CategoryBaseViewHolder> {

    private CategoryClickListener clickListener;
    private final Object lock = new Object();

    private final List<CategoryBaseBean> items = new ArrayList<>();

    /**
     * Passed only to the type-1 holder.
     */
    private int spanCount;

    private LayoutInflater inflater;


    public CategoryProductListAdapter(Context context, int spanCount, CategoryClickListener clickListener) {
        this.clickListener = clickListener;
        this.spanCount = spanCount;
        this.inflater = LayoutInflater.from(context);
    }

    private CategoryBaseBean getItem(int pos) {
        synchronized (this.lock) {
            return this.items.get(pos);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryBaseViewHolder holder, int position) {
        final CategoryBaseBean item = getItem(position);

        holder.setBean(item);

    }

    @NonNull
    @Override
    public CategoryBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 2 and 3 inflate the same horizontal-list layout but use different holders. Any
        // other value, such as 4 or -1, falls to the placeholder row.
        switch (viewType) {
            case 0:
                return new ProductViewHolder(
                        inflater.inflate(R.layout.item_category_product, parent, false));
            case 1:
                return new CategoryListShowTwoViewHolder(
                        inflater.inflate(R.layout.item_category_list_detailtwo, parent, false), spanCount, clickListener);
            case 2:
                return new CategoryBrandViewHolder(
                        inflater.inflate(R.layout.item_category_horizontal_list, parent, false), clickListener);
            case 3:
                return new CategoryRecommendViewHolder(
                        inflater.inflate(R.layout.item_category_horizontal_list, parent, false), clickListener);
            case 5:
                return new CategoryBannerViewHolder(inflater.inflate(R.layout.item_category_list_app_banner, parent, false), clickListener);
            default:
                return new PlaceholderViewHolder(inflater.inflate(
                        R.layout.item_category_placeholder, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        synchronized (this.lock) {
            if (this.items == null) {
                return 0;
            } else {
                return this.items.size();
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // This page type is the viewType that onCreateViewHolder later receives, so a bean's page
        // type alone decides its holder.
        return getItem(position).getPagetype();

    }



    /**
     * Replaces the list, or appends to it when append is true. A null list throws from addAll.
     */
    public void setData(List<CategoryBaseBean> items, boolean append) {
        synchronized (this.lock) {
            if (!append) {
                this.items.clear();
            }
            this.items.addAll(items);
        }
    }



    /**
     * Neither holder adds behaviour to the base class, so their rows show only what the inflated
     * layout and setBean produce.
     */
    class PlaceholderViewHolder extends CategoryBaseViewHolder {
        PlaceholderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class ProductViewHolder extends CategoryBaseViewHolder {
        ProductViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }



}
