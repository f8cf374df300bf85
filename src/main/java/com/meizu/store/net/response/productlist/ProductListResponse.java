/*
 * Holds a single ProductListCategorys section.
 */
package com.meizu.store.net.response.productlist;

public class ProductListResponse {
    private ProductListCategorys category;

    public ProductListCategorys getCategory() {
        return category;
    }
}
