/*
 * Binds a product row. It sets the name and detail text, shows a formatted price only when one
 * exists, loads the rounded product image or clears it, and sends taps on the whole row to the
 * item listener. Every view state is set on each bind, so a recycled row keeps nothing from its
 * last item.
 */
package com.meizu.store.newhome.category.subCategory.binder;

import app.cache.StringUtils;
import app.cache.ClickGuard;

import app.cache.DensityUtil;

import adapter.BindingAdapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.newhome.category.subCategory.CategoryAdapter;
import com.meizu.store.newhome.category.subCategory.model.bean.CategoryItemBean;

public class CategoryInfoHolderBinder extends BaseCategoryBinder<CategoryItemBean> {
    public CategoryInfoHolderBinder(Context context, ViewGroup group) {
        super(context, group, R.layout.item_category_item_new);
    }

    @Override
    public void bindView(Context context, CategoryItemBean item, View rootView, CategoryAdapter.OnItemClickListener itemClickListener) {
        ImageView imageView = rootView.findViewById(R.id.category_item_image_view);
        TextView nameView = rootView.findViewById(R.id.category_item_name);
        TextView detailView = rootView.findViewById(R.id.category_item_detail);
        TextView priceView = rootView.findViewById(R.id.category_item_price);
        LinearLayout linearLayout = rootView.findViewById(R.id.category_item_price_layout);

        nameView.setText(item.getName());
        detailView.setText(item.getTitle());
        // A null or empty price hides the whole price layout. The else branch must set VISIBLE
        // again, because a recycled row may have been hidden by an earlier item.
        if (TextUtils.isEmpty(item.getPrice())) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            priceView.setText(StringUtils.formatPrice(item.getPrice()));
        }

        View itemLayout = rootView.findViewById(R.id.category_item_layout);

        // The image loads only for a non-empty URL, with an 8dp radius passed in pixels. Otherwise
        // the recycled view's old image is cleared.
        if (item.getImageUrl() != null && item.getImageUrl().length() > 0) {
            BindingAdapters.loadImage(imageView, item.getImageUrl(), DensityUtil.dpToPx(context, 8.0));
        } else {
            imageView.setImageDrawable(null);
        }

        // The listener is set again on each bind, so it refers to this item and not one bound
        // earlier to the same holder.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickGuard refuses are dropped before the listener is reached, and a
                // null listener makes any tap do nothing.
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
