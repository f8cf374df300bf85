package com.meizu.store.newhome.category.model.bean;

import com.meizu.store.net.response.AbsResponse;

import java.util.List;

/**
 * The category tab's answer: the tabs, each with its sub-category content.
 */
public class CategoryResultBean extends AbsResponse {
    private List<SubCategoryItemBean> category;

    public List<SubCategoryItemBean> getCategory() {
        return category;
    }
}
