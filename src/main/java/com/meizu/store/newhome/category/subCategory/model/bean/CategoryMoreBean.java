package com.meizu.store.newhome.category.subCategory.model.bean;

import androidx.annotation.Keep;

/**
 * "More" row closing a block of a sub-category page; sub is the block's number.
 */
@Keep
public class CategoryMoreBean extends AbstractCategoryBean {
    private int sub = -1;

    public CategoryMoreBean() {
        this.itemType = 0x04;
    }

    public int getSub() {
        return sub;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }
}
