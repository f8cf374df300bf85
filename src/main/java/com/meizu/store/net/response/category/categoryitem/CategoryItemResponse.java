/*
 * Holds a reply that carries one list of category entries, with the common response fields
 * inherited from the base response.
 */
package com.meizu.store.net.response.category.categoryitem;

import com.meizu.store.net.response.AbsResponse;

import java.util.List;

public class CategoryItemResponse extends AbsResponse {

    private List<CategoryItemListResponse> categorys;

    public List<CategoryItemListResponse> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategoryItemListResponse> categorys) {
        this.categorys = categorys;
    }
}
