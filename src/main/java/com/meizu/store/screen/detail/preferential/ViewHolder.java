/*
 * Caches the text views of one list row whose root is a CouponItemView. Each one is looked up by
 * id once, when the holder is created, so binding code can set them directly.
 */
package com.meizu.store.screen.detail.preferential;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;

public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept with its CouponItemView type, whereas the inherited itemView field is only a View.
     */
    final CouponItemView rootView;
    final TextView titleText;
    final TextView priceText;
    final TextView marketPriceText;
    final TextView salesText;
    final TextView tagText;
    final TextView descText;

    final TextView labelText;

    public ViewHolder(CouponItemView itemView) {
        super(itemView);

        rootView = itemView;
        titleText = itemView.findViewById(R.id.title_text);
        priceText = itemView.findViewById(R.id.price_text);
        marketPriceText = itemView.findViewById(R.id.price_market_text);
        salesText = itemView.findViewById(R.id.sales_text);
        tagText = itemView.findViewById(R.id.tag_text);
        descText = itemView.findViewById(R.id.desc_text);

        labelText = itemView.findViewById(R.id.label_text);
    }
}
