/*
 * Data holder for the category page: a list of top category entries plus one recommendation
 * section, each exposed through a plain getter and setter with no copying or checks.
 */
package com.meizu.store.bean.category;

import com.meizu.store.bean.BaseBean;
import com.meizu.store.bean.category.categoryrecom.CateRecomSectionBean;

import java.util.List;

/**
 *#描述：分类－页面数据
 */

public class CategoryDataBean extends BaseBean {
    /**
     * 分类头部
     */
    private List<TopCategoryItemBean> topCategorys;
    /**
     * 推荐
     */
    private CateRecomSectionBean recommoned;

    public List<TopCategoryItemBean> getTopCategorys() {
        return topCategorys;
    }

    public void setTopCategorys(List<TopCategoryItemBean> topCategorys) {
        this.topCategorys = topCategorys;
    }

    public CateRecomSectionBean getRecommoned() {
        return recommoned;
    }

    public void setRecommoned(CateRecomSectionBean recommoned) {
        this.recommoned = recommoned;
    }
}
