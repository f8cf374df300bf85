/*
 * A named discount with an end time and a map from string keys to ProductDiscountItem; the map has
 * a setter, so it can be replaced after loading.
 */
package com.meizu.store.net.response.product;

import java.util.Map;

public class ProductDiscount {
    private String name;
    private long endTime;
    private Map<String,ProductDiscountItem> cspuMap;

    public String getName() {
        return name;
    }

    public long getEndTime() {
        return endTime;
    }

    public Map<String,ProductDiscountItem> getCspuMap() {
        return cspuMap;
    }

    public void setCspuMap(Map<String,ProductDiscountItem> cspuMap) {
        this.cspuMap = cspuMap;
    }
}
