/*
 * Binds one cart line: name, spec text, formatted total price and an image, with an unusable
 * marker shown when the goods are not usable. A tap, if the click guard allows it, reports the
 * line through the callback with the whole row list, its position and a one-item list holding the
 * goods.
 */
package com.meizu.store.widget.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.bean.shoppingcart.CartBaseBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartGoodsBean;

import app.cache.ClickGuard;
import app.cache.StringUtils;
import callback.CartActionCallback;
import adapter.BindingAdapters;

import java.util.ArrayList;

/**
 * A cart line outside the merchant groups: an invalid line, marked as such. A tap opens it.
 */
public class CartGoodsHolder extends CartBaseHolder {
    private final CartActionCallback callback;
    private final ImageView imageView;
    private final TextView nameView;
    private final TextView cspuView;
    private final TextView priceView;
    private final TextView unusableView;

    public CartGoodsHolder(View view, CartActionCallback callback) {
        super(view);
        this.callback = callback;
        imageView = view.findViewById(R.id.goods_present_img);
        nameView = view.findViewById(R.id.name_txt);
        cspuView = view.findViewById(R.id.cspu_txt);
        priceView = view.findViewById(R.id.price_txt);
        unusableView = view.findViewById(R.id.unsable_product_txt);
    }

    @Override
    public void bindData(final ArrayList<CartBaseBean> list, final int position) {
        // The row at position must be a ShoppingCartGoodsBean, or the cast throws.
        final ShoppingCartGoodsBean goods = (ShoppingCartGoodsBean) list.get(position);
        nameView.setText(goods.getItemName());
        cspuView.setText(goods.getCspuDesc());
        priceView.setText(StringUtils.formatPrice(goods.getTotalPrice().toString()));
        unusableView.setVisibility(goods.isUsable() ? View.GONE : View.VISIBLE);
        if (StringUtils.isNotEmpty(goods.getImage())) {
            String url = goods.getImage().startsWith("http:") || goods.getImage().startsWith("https:") ? goods.getImage() : "http:" + goods.getImage();
            BindingAdapters.loadImage(imageView, url, itemView.getResources().getDimension(R.dimen.shopping_cart_product_img));
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps the guard refuses are dropped before anything is reported.
                if (!ClickGuard.isClickAllowed()) {
                    return;
                }
                ArrayList<CartBaseBean> goodsList = new ArrayList<>();
                goodsList.add(goods);
                // The last flag is false here, while the recommend row passes true; the edit flag
                // comes from the goods themselves.
                callback.onCartItemChanged(list, position, goodsList, goods.isEditType(), false);
            }
        });
    }
}
