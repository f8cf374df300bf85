/*
 * Binds make-up-order products into grid cells showing image, name, app price and an
 * original-price or badge view, and forwards taps to an OrderItemListener. The presenter's list is
 * copied in through updateItems, which redraws everything. A cell tap passes the item number, SKU
 * id and position for opening details. The add-to-cart button builds a one-unit, selected
 * CartItemBean and passes it with the app price as text.
 */
package com.meizu.store.screen.freepostage;

import app.cache.ImageLoader;
import app.cache.StringUtils;

import listener.OrderItemListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.shoppingcart.CartItemBean;
import com.meizu.store.net.response.freepostage.GetMakeUpOrderResponse;

import java.util.ArrayList;

public class RVMakeUpOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter's own copy of the shown items, separate from any list passed to updateItems.
     */
    private ArrayList<GetMakeUpOrderResponse.DataBean.ContentBean> items;
    private OrderItemListener itemClickListener;
    private LayoutInflater inflater;

    RVMakeUpOrderAdapter(Context context, OrderItemListener itemClickListener) {
        this.context = context;
        items = new ArrayList<>();
        this.itemClickListener = itemClickListener;
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateItems(ArrayList<GetMakeUpOrderResponse.DataBean.ContentBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        // Clearing and copying means a later clear of the caller's list leaves the cells unchanged
        // until the next call; notifyDataSetChanged then rebinds every cell.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates MakeUpOrderViewHolder, so this check always passes.
        if (holder instanceof MakeUpOrderViewHolder) {
           ((MakeUpOrderViewHolder) holder).bind(position);
        }
    }

    class MakeUpOrderViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup container;
        private final ImageView image;
        private final TextView nameText;
        private final TextView appPriceText;
        private final TextView appBadge;
        private final TextView originalPriceText;
        private final TextView addToCartButton;

        MakeUpOrderViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.iv);
            nameText = itemView.findViewById(R.id.tv_name);
            appPriceText = itemView.findViewById(R.id.tv_price);
            appBadge = itemView.findViewById(R.id.app_badge);
            originalPriceText = itemView.findViewById(R.id.origin_price);
            addToCartButton = itemView.findViewById(R.id.btn_add_to_cart);
        }

        private void bind(int position) {
            ImageLoader.loadWithFixedPlaceholder(items.get(position).getSkuImageUrl(),
                    image);
            nameText.setText(items.get(position).getItemName());
            appPriceText.setText(String.format(
                    context.getResources().getString(R.string.price_text), StringUtils.formatPrice(String.valueOf(items.get(position).getAppPrice()))));

            if (items.get(position).isPriceForAppFlag()) {
                originalPriceText.setVisibility(View.VISIBLE);
                appBadge.setVisibility(View.GONE);
            } else {
                originalPriceText.setVisibility(View.GONE);
                appBadge.setVisibility(View.VISIBLE);
            }

            // This comparison runs last and so decides appBadge's final visibility: an original
            // price of 199 over an app price of 149 shows the badge with the formatted 199, while
            // equal prices hide it.
            if (items.get(position).getOriginalPrice() > items.get(position).getAppPrice()) {
                appBadge.setVisibility(View.VISIBLE);
                appBadge.setText(String.format(
                        context.getResources().getString(R.string.price_text), StringUtils.formatPrice(String.valueOf(items.get(position).getOriginalPrice()))));
            } else {
                appBadge.setVisibility(View.GONE);
            }

            // Listeners read getAdapterPosition() at tap time rather than the bound position, so
            // they use the item's current place in the list.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(items.get(getAdapterPosition()).getItemNumber(),
                            String.valueOf(items.get(getAdapterPosition()).getSkuId()), getAdapterPosition());
                }
            });

            addToCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Each tap adds one unit of this SKU, already marked selected; the app price is
                   // passed as text, which the activity parses into a BigDecimal.
                   CartItemBean cartItemBean = new CartItemBean();
                   cartItemBean.setQuantity(1);
                   cartItemBean.setSkuId(items.get(getAdapterPosition()).getSkuId());
                   cartItemBean.setSelected(true);
                   itemClickListener.onAddToCart(cartItemBean,
                           String.valueOf(items.get(getAdapterPosition()).getAppPrice()), getAdapterPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView adds the view itself.
        return new MakeUpOrderViewHolder(inflater.inflate(R.layout.item_rv_make_up_order, parent, false));
    }
}
