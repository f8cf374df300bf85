/*
 * Binds a package sku row with only its item name and spec text; it sets no click listener and
 * keeps no callback.
 */
package com.meizu.store.widget.cart;

import android.view.View;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.bean.shoppingcart.CartBaseBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartPackageSkuBean;

import java.util.ArrayList;

/**
 * A package sku shown as a row of its own; it shows name and spec only.
 */
public class CartPackageHolder extends CartBaseHolder {
    private final TextView nameView;
    private final TextView cspuView;

    public CartPackageHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.name_txt);
        cspuView = view.findViewById(R.id.cspu_txt);
    }

    @Override
    public void bindData(ArrayList<CartBaseBean> list, int position) {
        // The row at position must be a ShoppingCartPackageSkuBean, or the cast throws.
        ShoppingCartPackageSkuBean sku = (ShoppingCartPackageSkuBean) list.get(position);
        nameView.setText(sku.getItemName());
        cspuView.setText(sku.getCspuDesc());
    }
}
