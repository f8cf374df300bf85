/*
 * Holds the category page reply: the list of top-level categories and one recommendation block, on
 * top of the common response fields, such as the code, that it inherits from the base response.
 */
package com.meizu.store.net.response.category;

import com.meizu.store.net.response.AbsResponse;
import com.meizu.store.net.response.category.categoryrecom.CateDataRecomResponse;

import java.util.List;

public class CategoryDataResponse extends AbsResponse {

    private List<TopCategoryItemResponse> topCategorys;
    private CateDataRecomResponse recommoned;



    public List<TopCategoryItemResponse> getTopCategorys() {
        return topCategorys;
    }

    public void setTopCategorys(List<TopCategoryItemResponse> topCategorys) {
        this.topCategorys = topCategorys;
    }

    public CateDataRecomResponse getRecommoned() {
        return recommoned;
    }

    public void setRecommoned(CateDataRecomResponse recommoned) {
        this.recommoned = recommoned;
    }
}
