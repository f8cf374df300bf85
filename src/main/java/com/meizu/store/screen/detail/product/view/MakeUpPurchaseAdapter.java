/*
 * Lists SKU rows with an image, a name, a minimum price and an original price, and binds each
 * field from the DetailSkuBO at that position. Missing names or prices are shown as empty text.
 * Row clicks pass through ClickGuard before anything else runs.
 */
package com.meizu.store.screen.detail.product.view;

import app.cache.ClickGuard;
import app.cache.ImageLoader;
import app.cache.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.detail.DetailSkuBO;

import java.util.List;

public class MakeUpPurchaseAdapter extends RecyclerView.Adapter<MakeUpPurchaseAdapter.ProductViewHolder> {

    public interface ClickListener {
    }

    // No listener is ever set
    private ClickListener getClickListener() {
        return null;
    }

    /**
     * A null list means zero rows.
     */
    private List<DetailSkuBO> skus;

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameView;
        final TextView minPriceView;
        final TextView originalPriceView;

        ProductViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sku_image);
            nameView = itemView.findViewById(R.id.name);
            minPriceView = itemView.findViewById(R.id.price);
            originalPriceView = itemView.findViewById(R.id.originalPrice);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // skus must be non-null and position within range here; this method does not check it.
        // getItemCount reports no rows while skus is null.
        DetailSkuBO sku = skus.get(position);

        ImageLoader.loadDefault(sku.getImage(), holder.imageView);
        // Empty text is set when the name is missing, so a recycled holder does not keep the
        // previous row's name.
        if (sku.getItemName() != null) {
            holder.nameView.setText(sku.getItemName());
        } else {
            holder.nameView.setText("");
        }
        if (sku.getMinPrice() != null && holder.minPriceView.getResources() != null) {
            // The price is formatted by StringUtils.formatPrice and then put into the profix_price
            // string resource.
            String price = holder.minPriceView.getResources().getString(R.string.profix_price, StringUtils.formatPrice(sku.getMinPrice()));
            holder.minPriceView.setText(price);
        } else {
            holder.minPriceView.setText("");
        }

        // Same formatting as the minimum price. The field is blanked when there is no original
        // price.
        if (sku.getOriginalPrice() != null && holder.originalPriceView.getResources() != null) {
            String price = holder.originalPriceView.getResources().getString(R.string.profix_price, StringUtils.formatPrice(sku.getOriginalPrice()));
            holder.originalPriceView.setText(price);
        } else {
            holder.originalPriceView.setText("");
        }

        // A new listener is set on every bind, and a click does nothing unless ClickGuard allows
        // it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isAllowed()) {
                    return;
                }

                getClickListener();
            }
        });
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the item view itself.
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_make_up_purchase, parent, false));
    }

    @Override
    public int getItemCount() {
        return skus == null ? 0 : skus.size();
    }
}
