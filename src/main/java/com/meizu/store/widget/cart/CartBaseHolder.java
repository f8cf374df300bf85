package com.meizu.store.widget.cart;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.bean.shoppingcart.CartBaseBean;

import java.util.ArrayList;

/**
 * Base of the cart rows. bind keeps the row list and the row's bean, then calls bindData.
 */
public class CartBaseHolder extends RecyclerView.ViewHolder {
    protected ArrayList<CartBaseBean> cartDataList;
    protected CartBaseBean currentBean;

    public CartBaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(ArrayList<CartBaseBean> list, int position) {
        cartDataList = list;
        currentBean = list.get(position);
        bindData(list, position);
    }

    public void bindData(ArrayList<CartBaseBean> list, int position) {
    }
}
