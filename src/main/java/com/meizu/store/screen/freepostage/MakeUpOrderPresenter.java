package com.meizu.store.screen.freepostage;

import app.base.BasePresenter;

import com.meizu.store.bean.shoppingcart.CartItemBean;

/**
 * The pageNumber passed in is not what selects the page; the implementation derives it from the
 * loaded count.
 */
interface MakeUpOrderPresenter extends BasePresenter{
    /**
     * loadMore true appends the next page; false clears the loaded items and starts from page one.
     */
    void loadOrders(int minPrice, int maxPrice, int pageNumber, boolean loadMore);

    void addToCart(CartItemBean cartItemBean, int position);

    void openDetail(String itemNumber, String skuId, int position);

    void trackEvent(String event);

    int getTotalElements();
}
