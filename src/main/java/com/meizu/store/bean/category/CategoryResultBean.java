/*
 * A category result block holding its product rows. getDataList returns the held ArrayList itself,
 * which is null until set or parsed.
 */
package com.meizu.store.bean.category;

import java.util.ArrayList;

public class CategoryResultBean extends CategoryBaseBean {
    private ArrayList<CategoryProductListItemBean> dataList;

    public ArrayList<CategoryProductListItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<CategoryProductListItemBean> dataList) {
        this.dataList = dataList;
    }
}
