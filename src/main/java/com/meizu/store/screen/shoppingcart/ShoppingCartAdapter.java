/*
 * Recycler adapter for the cart list. Each CartBaseBean's type picks a layout and a holder, and
 * binding passes the whole list plus the position to that holder. The supplier, goods and
 * recommendation holders report actions through the shared CartActionCallback, while the package
 * holder gets none. Any type outside 0 to 3 becomes a button row. In activity mode that button
 * closes the hosting activity; otherwise it asks the page listener to switch to page 0.
 */
package com.meizu.store.screen.shoppingcart;

import app.cache.ClickGuard;

import callback.CartActionCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.shoppingcart.CartBaseBean;
import com.meizu.store.widget.cart.CartBaseHolder;
import com.meizu.store.widget.cart.CartGoodsHolder;
import com.meizu.store.widget.cart.CartPackageHolder;
import com.meizu.store.widget.cart.CartRecommendHolder;
import com.meizu.store.widget.cart.CartSupplierHolder;

import java.util.ArrayList;

public class ShoppingCartAdapter extends RecyclerView.Adapter<CartBaseHolder> {
    private CartActionCallback listener;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CartBaseBean> items;
    private ChangePageListener pageChangeListener;
    /**
     * True when the cart runs in its own activity; decides what the button row does.
     */
    private boolean activityMode;

    ShoppingCartAdapter(Context context, ArrayList<CartBaseBean> items
            , CartActionCallback listener, ChangePageListener pageChangeListener, boolean activityMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = items;
        this.activityMode = activityMode;
        this.pageChangeListener = pageChangeListener;
    }

    @NonNull
    @Override
    public CartBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CartBaseHolder cartHolder = null;
        // View types: 0 supplier, 1 goods, 2 package, 3 recommendation; every other value falls
        // through to the button row.
        switch (viewType) {
            case 0:
                View cartView = inflater.inflate(R.layout.layout_shopping_spupply_item, parent, false);
                cartHolder = new CartSupplierHolder(cartView, listener);
                break;
            case 1:
                cartView = inflater.inflate(R.layout.layout_shopping_goods_item, parent, false);
                cartHolder = new CartGoodsHolder(cartView, listener);
                break;
            case 2:
                cartView = inflater.inflate(R.layout.layout_shopping_package_item, parent, false);
                cartHolder = new CartPackageHolder(cartView);
                break;
            case 3:
                cartView = inflater.inflate(R.layout.layout_recommend_item, parent, false);
                cartHolder = new CartRecommendHolder(cartView, listener);
                break;
            default:
                cartView = inflater.inflate(R.layout.layout_shopping_item_button, parent, false);
                cartHolder = new ButtonHolder(cartView);
                break;
        }
        return cartHolder;
    }

    @SuppressLint("NotifyDataSetChanged")
    void updateItems(ArrayList<CartBaseBean> items){
        // Swaps in the new list and redraws every row, since no per-item change information is
        // given.
        this.items=items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is used directly as the view type, matching the cases in
        // onCreateViewHolder.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CartBaseHolder holder, int position) {
        // Holders receive the full list and the position rather than a single bean.
        holder.bind(items, position);
    }

    class ButtonHolder extends CartBaseHolder {
        TextView actionButton;

        ButtonHolder(View itemView) {
            super(itemView);
            actionButton = itemView.findViewById(R.id.btn_order_option);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early whenever ClickGuard.isValidClick reports false.
                    if (!ClickGuard.isValidClick()) {
                        return;
                    }
                    if (activityMode) {
                        ((Activity) context).finish();
                    } else {
                        pageChangeListener.onPageSelected(0);
                    }
                }
            });
            // Button rows are not recycled, so each one keeps its own holder and click listener.
            setIsRecyclable(false);
        }
    }
}
