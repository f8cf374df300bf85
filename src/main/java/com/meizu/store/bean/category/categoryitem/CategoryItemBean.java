/*
 * Holds the list of entries for one category, stored and returned as the same list reference
 * without copying.
 */
package com.meizu.store.bean.category.categoryitem;

import com.meizu.store.bean.BaseBean;

import java.util.List;

/**
 *#描述：分类－页面数据－某分类
 */

public class CategoryItemBean extends BaseBean {
    private List<CategoryItemListBean> categorys;

    public List<CategoryItemListBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategoryItemListBean> categorys) {
        this.categorys = categorys;
    }
}
