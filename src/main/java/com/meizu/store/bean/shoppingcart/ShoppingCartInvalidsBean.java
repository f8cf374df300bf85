/*
 * Holds a list of ShoppingCartGoodsBean lines that starts empty; setGoodsBeanList swaps the whole
 * list and can set it to null.
 */
package com.meizu.store.bean.shoppingcart;

import java.util.ArrayList;

public class ShoppingCartInvalidsBean {
    private ArrayList<ShoppingCartGoodsBean> goodsBeanList = new ArrayList<>();

    public ArrayList<ShoppingCartGoodsBean> getGoodsBeanList() {
        return goodsBeanList;
    }

    public void setGoodsBeanList(ArrayList<ShoppingCartGoodsBean> goodsBeanList) {
        this.goodsBeanList = goodsBeanList;
    }
}
