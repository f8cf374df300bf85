/*
 * Pairs a result code with the list of recommended items; the list is null when never set.
 */
package com.meizu.store.net.response.category.categoryproduct;

import java.util.List;

public class CateRecommendForYouResponse {
    private int code;
    private List<CateRecommendForYouItemResponse> recommonedItem;

    public int getCode() {
        return code;
    }

    public List<CateRecommendForYouItemResponse> getRecommonedItem() {
        return recommonedItem;
    }
}
