package com.meizu.store.net.response.product;

public class ProductDiscountItem {
    private Long priceCent;

    public Long getPriceCent() {
        return priceCent;
    }
}
