package com.meizu.store.newhome.category.subCategory.model.bean;

import androidx.annotation.Keep;

/**
 * Banner row at the top of a sub-category page.
 */
@Keep
public class CategoryBannerBean extends AbstractCategoryBean {
    private String topImgUrl;

    public CategoryBannerBean() {
        this.itemType = 0x02;
    }

    public String getTopImgUrl() {
        return topImgUrl;
    }

    public void setTopImgUrl(String topImgUrl) {
        this.topImgUrl = topImgUrl;
    }
}
