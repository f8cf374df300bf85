/*
 * Lists one package's contents in a RecyclerView. Row 0 is always the product, so item rows sit
 * one position after their index in the items list. Row 0 shows the title, the buy count and the
 * discount price if there is one, else the product price, and it has no click action. Item rows
 * show the selected version's name, price and image, and report taps through the listener.
 * selectedVersion is read at bind time, so a new version only appears once the rows are bound
 * again.
 */
package com.meizu.store.screen.packagechoose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.ImageLoader;
import app.cache.PriceFormatter;

import com.meizu.store.R;
import com.meizu.store.bean.product.PackageItemBean;
import com.meizu.store.bean.product.PackageItemVersion;
import com.meizu.store.net.response.product.ProductDiscountItem;
import com.meizu.store.net.response.product.ProductSpuItem;

import java.util.List;

/**
 * Row 0 is the product itself (its discount price when it has one, times the buy count); the other
 * rows are the package items with their chosen version. Tapping an item reports it.
 */
class PackageItemAdapter extends RecyclerView.Adapter<PackageItemAdapter.ViewHolder> {

    private final Context context;
    private final List<PackageItemBean> items;
    private final ProductSpuItem spu;
    private final String title;
    private final int buyCount;
    private final PackageContract.OnItemSelectedListener listener;
    private final ProductDiscountItem discountItem;

    PackageItemAdapter(Context context, List<PackageItemBean> items, ProductSpuItem spu, String title, int buyCount,
                       PackageContract.OnItemSelectedListener listener, ProductDiscountItem discountItem) {
        this.context = context;
        this.items = items;
        this.spu = spu;
        this.title = title;
        this.buyCount = buyCount;
        this.listener = listener;
        this.discountItem = discountItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_package_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position == 0) {
            // Falls back to the product price when there is no discount item or the discount has
            // no price, and a null result is shown as 0. For example, a discount of 9900 cents on
            // a product priced at 12900 shows 9900.
            Long cent = discountItem != null && discountItem.getPriceCent() != null ? discountItem.getPriceCent() : spu.getPriceCent();
            holder.name.setText(title);
            holder.version.setText(context.getString(R.string.package_item_count, buyCount));
            holder.price.setText(context.getString(R.string.rmb_price, PriceFormatter.formatCents(cent != null ? cent : 0L)));
            // Only the first product image is loaded; a null or empty image list passes null to
            // the loader.
            ImageLoader.loadPlain(spu.getImages() != null && !spu.getImages().isEmpty() ? spu.getImages().get(0) : null, holder.image);
            // A recycled holder may still carry an item row's click listener, so clearing it keeps
            // the product row from reporting taps.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Subtracting one skips the product row, so position 1 binds items.get(0).
        final PackageItemBean item = items.get(position - 1);
        PackageItemVersion version = item.selectedVersion;
        holder.name.setText(item.name);
        holder.version.setText(version != null ? version.name : null);
        holder.price.setText(context.getString(R.string.rmb_price,
                PriceFormatter.formatCents(version != null && version.priceCent != null ? version.priceCent : 0L)));
        ImageLoader.loadPlain(version != null ? version.images : null, holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra row is the product row, so a null or empty items list still shows one row.
        return (items != null ? items.size() : 0) + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, version, price;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_package_item);
            name = itemView.findViewById(R.id.tv_package_item_name);
            version = itemView.findViewById(R.id.tv_package_item_version);
            price = itemView.findViewById(R.id.tv_package_item_price);
        }
    }
}
