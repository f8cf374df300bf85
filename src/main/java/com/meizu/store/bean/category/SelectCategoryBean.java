/*
 * Holds the sub-options of a category filter as one ArrayList, which is null until set.
 */
package com.meizu.store.bean.category;

import java.util.ArrayList;

public class SelectCategoryBean {
    private ArrayList<SelectCategorySubBean> sub;

    public ArrayList<SelectCategorySubBean> getSub() {
        return sub;
    }

    public void setSub(ArrayList<SelectCategorySubBean> sub) {
        this.sub = sub;
    }
}
