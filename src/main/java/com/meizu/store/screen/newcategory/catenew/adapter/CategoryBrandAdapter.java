/*
 * Adapter for a list of brand entries, each shown as an image with a name beneath it. Tapping a
 * row passes that row's bean to the click listener. The backing list is read and written under one
 * lock. setData only changes the list; the caller must notify the adapter before the RecyclerView
 * shows the new rows.
 */
package com.meizu.store.screen.newcategory.catenew.adapter;

import app.cache.StringUtils;
import app.cache.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.category.CategoryBottomAppAdListBean;

import java.util.ArrayList;
import java.util.List;

import listener.CategoryClickListener;

public class CategoryBrandAdapter extends RecyclerView.Adapter<CategoryBrandAdapter.BrandViewHolder> {

    /**
     * Guards items in getItem, getItemCount and setData.
     */
    private final Object lock = new Object();

    private List<CategoryBottomAppAdListBean> items = new ArrayList<CategoryBottomAppAdListBean>();

    private CategoryClickListener clickListener;

    private LayoutInflater inflater;


    public CategoryBrandAdapter(Context context, CategoryClickListener clickListener) {
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A position outside 0..size-1 throws IndexOutOfBoundsException from the list.
     */
    private CategoryBottomAppAdListBean getItem(int pos) {
        synchronized (this.lock) {
            return this.items.get(pos);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {
        final CategoryBottomAppAdListBean item = getItem(position);
        ImageLoader.loadImage(item.getPicUrl(), holder.picture);

        // An empty name clears whatever text the recycled holder showed before.
        if (StringUtils.isNotEmpty(item.getName())) {
            holder.nameText.setText(item.getName());
        } else {
            holder.nameText.setText("");
        }
        // A fresh listener is set on each bind, so a recycled row always reports the bean it
        // currently shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(item);
            }
        });
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BrandViewHolder(inflater.inflate(R.layout.item_brand_column, parent, false));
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
        return 0;
    }

    /**
     * Without append the list is replaced; with append the new entries follow the old ones. For
     * example, 3 items plus 2 appended gives 5, while the same call without append leaves 2. A
     * null list throws from addAll.
     */
    public void setData(List<CategoryBottomAppAdListBean> items, boolean append) {
        synchronized (this.lock) {
            if (!append) {
                this.items.clear();
            }
            this.items.addAll(items);
        }
    }


    /**
     * Looks up the three child views once per inflated row so binding does not search the tree
     * again.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;

        ImageView picture;

        TextView nameText;

        BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_brand_column);
            picture =    (ImageView) itemView.findViewById(R.id.iv_brand_column);
            nameText = (TextView) itemView.findViewById(R.id.tv_category_brand_column_name);
        }

    }


}
