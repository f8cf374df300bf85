/*
 * Fills the two fixed slots of a recommend row from the row bean's goods list: title, price with a
 * yen sign, and image for each slot. Empty slots are hidden, and a tap on a filled slot passes the
 * copied goods list and that slot's index to the callback.
 */
package com.meizu.store.widget.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.bean.shoppingcart.CartBaseBean;
import com.meizu.store.bean.shoppingcart.CartRecommendGoodsBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartRecommendBean;

import app.cache.ClickGuard;
import callback.CartActionCallback;
import adapter.BindingAdapters;

import java.util.ArrayList;

/**
 * A row of two recommended goods. A tap reports the row's goods and the one tapped.
 */
public class CartRecommendHolder extends CartBaseHolder {
    private final CartActionCallback callback;
    private final View[] itemViews;
    private final ImageView[] imageViews;
    private final TextView[] titleViews;
    private final TextView[] priceViews;

    public CartRecommendHolder(View view, CartActionCallback callback) {
        super(view);
        this.callback = callback;
        // Slot i in each of the four arrays belongs to the same item view, first then second.
        itemViews = new View[]{view.findViewById(R.id.first_item_view), view.findViewById(R.id.second_item_view)};
        imageViews = new ImageView[]{view.findViewById(R.id.item_img), view.findViewById(R.id.item_img2)};
        titleViews = new TextView[]{view.findViewById(R.id.item_title), view.findViewById(R.id.item_title2)};
        priceViews = new TextView[]{view.findViewById(R.id.first), view.findViewById(R.id.second)};
    }

    @Override
    public void bindData(ArrayList<CartBaseBean> list, int position) {
        // Copied into a new list, which is the list the click handlers later report; every entry
        // must be a CartRecommendGoodsBean.
        final ArrayList<CartBaseBean> goodsList = new ArrayList<CartBaseBean>(((ShoppingCartRecommendBean) list.get(position)).getDataList());
        for (int i = 0; i < itemViews.length; i++) {
            if (i >= goodsList.size()) {
                // INVISIBLE keeps the slot's space so a lone item stays in the first half, and
                // clearing the listener stops a recycled row from reporting a stale item. E.g. one
                // goods leaves slot 1 empty; with more than two goods only the first two are
                // shown.
                itemViews[i].setVisibility(View.INVISIBLE);
                itemViews[i].setOnClickListener(null);
                continue;
            }
            CartRecommendGoodsBean goods = (CartRecommendGoodsBean) goodsList.get(i);
            itemViews[i].setVisibility(View.VISIBLE);
            titleViews[i].setText(goods.getTitle());
            priceViews[i].setText("¥" + goods.getPrice());
            BindingAdapters.loadImage(imageViews[i], goods.getImgUrl(), itemView.getResources().getDimension(R.dimen.shopping_cart_product_img));
            final int index = i;
            itemViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isClickAllowed()) {
                        return;
                    }
                    // Passes null for the changed goods and true as the last flag, unlike the cart
                    // line holder.
                    callback.onCartItemChanged(goodsList, index, null, false, true);
                }
            });
        }
    }
}
