/*
 * Binds product cells for a RecyclerView, each with an image, a title and a price, and reports
 * clicks to a ProductClickListener. setData either replaces or extends the internal list. Once the
 * list holds seven or more products, getItemCount adds one extra position, equal to the list size.
 * getItemViewType maps that position to a code-built "more" text cell.
 */
package com.meizu.store.adapter;

import app.cache.DensityUtil;
import app.cache.StringUtils;
import app.cache.ImageLoader;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.productlist.ProductListItemBean;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductBaseViewHolder> {
    /**
     * Kept for formatting the price string during binding.
     */
    private Context context;
    private final static int VT_PRODUCT_ITEM = 0;
    private final static int VT_PRODUCT_MORE = 1;

    static class ProductBaseViewHolder extends RecyclerView.ViewHolder {

        ProductBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class ProductItemViewHolder extends ProductBaseViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;

        ProductItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            price = (TextView) itemView.findViewById(R.id.price);
        }
    }

    private static class ProductMoreViewHolder extends ProductBaseViewHolder {

        ProductMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Owned by the adapter; setData copies elements into it rather than keeping the caller's list.
     */
    private final List<ProductListItemBean> items = new ArrayList<>();
    private LayoutInflater inflater;

    private ProductClickListener listener;

    public interface ProductClickListener {
        void onProductClick(ProductListItemBean item);
    }

    public ProductListAdapter(Context context, ProductClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ProductBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The "more" cell is a plain TextView. Its text size is set in pixels converted from 14sp,
        // and its height equals the product image width dimension.
        if (VT_PRODUCT_MORE == viewType) {
            Context context = parent.getContext();
            TextView moreView = new TextView(context);
            moreView.setGravity(Gravity.CENTER);
            moreView.setText(R.string.product_more_text);
            moreView.setTextColor(context.getResources().getColor(R.color.google_color_auxil));
            moreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.spToPx(14, context));
            int itemWidth = context.getResources().getDimensionPixelSize(R.dimen.product_item_image_width);
            ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth);
            moreView.setLayoutParams(lp);
            return new ProductMoreViewHolder(moreView);
        }
        View view = inflater.inflate(R.layout.product_list_item, parent, false);
        return new ProductItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductBaseViewHolder holder, int position) {
        // "More" holders are not ProductItemViewHolder, so binding them does nothing.
        if (holder instanceof ProductItemViewHolder) {
            final ProductItemViewHolder viewHolder = (ProductItemViewHolder) holder;
            final ProductListItemBean item = items.get(position);
            ImageLoader.loadNoFade(item.getImgUrl(), viewHolder.image);

            viewHolder.title.setText(item.getTitle());
            // A blank price clears the text, so a recycled cell cannot show an old price.
            if (StringUtils.isNotBlank(item.getPrice())) {
                viewHolder.price.setText(context.getString(R.string.money_text, item.getPrice()));
            } else {
                viewHolder.price.setText("");
            }
            ((View) viewHolder.image.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reports the item captured when this cell was bound.
                    listener.onProductClick(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int size = items.size();
        // For example, 7 products give a count of 8 with position 7 as the "more" cell. 6 products
        // give a count of 6 and no extra cell.
        if (size >= 7) {
            return size + 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Position equals the list size only for the extra position, which exists only when seven
        // or more products are held.
        if (position == items.size()) {
            return VT_PRODUCT_MORE;
        }

        return VT_PRODUCT_ITEM;
    }

    /**
     * isBack true appends to the current items, and false replaces them. A null data list only
     * clears, or leaves the list unchanged when appending. No change notification is sent here.
     */
    public void setData(List<ProductListItemBean> data, boolean isBack) {
        if (!isBack) {
            items.clear();
        }
        if(data != null) {
            items.addAll(data);
        }
    }

}
