/*
 * One price in cents as a Long, null when absent.
 */
package com.meizu.store.net.response.product;

public class ProductDiscountItem implements java.io.Serializable {
    private Long priceCent;

    public Long getPriceCent() {
        return priceCent;
    }
}
