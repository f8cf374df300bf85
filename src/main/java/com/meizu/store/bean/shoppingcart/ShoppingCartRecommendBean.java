package com.meizu.store.bean.shoppingcart;

import java.util.ArrayList;

/**
 * One recommendation row of the cart (type 3): up to two recommended goods side by side.
 */
public class ShoppingCartRecommendBean extends CartBaseBean {
    private final ArrayList<CartRecommendGoodsBean> dataList = new ArrayList<>();

    public ArrayList<CartRecommendGoodsBean> getDataList() {
        return dataList;
    }
}
