/*
 * A category page block whose rows are bottom ad entries. Its page type comes from the base class,
 * and the list is null until it is set or parsed.
 */
package com.meizu.store.bean.category;

import java.util.List;

public class CategoryAdOrBrandBean extends CategoryBaseBean {
    private List<CategoryBottomAppAdListBean> dataList;

    public List<CategoryBottomAppAdListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<CategoryBottomAppAdListBean> dataList) {
        this.dataList = dataList;
    }
}
