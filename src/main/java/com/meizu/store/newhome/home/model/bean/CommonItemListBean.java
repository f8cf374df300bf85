/*
 * Carries several CommonItemBean entries that are shown together as one module, on top of the
 * fields from BaseItemBean. @Keep stops code shrinking from removing the class.
 */
package com.meizu.store.newhome.home.model.bean;

import androidx.annotation.Keep;

import com.meizu.store.newhome2.bean.BaseItemBean;

import java.util.List;

/**
 * 以一个模块模式展示的多个item数据
 */
@Keep
public class CommonItemListBean extends BaseItemBean {

    /**
     * Protected so subclasses can fill it directly; it stays null until the setter runs.
     */
    protected List<CommonItemBean> commonItemBeanList;

    public List<CommonItemBean> getCommonItemBeanList() {
        return commonItemBeanList;
    }

    public void setCommonItemBeanList(List<CommonItemBean> commonItemBeanList) {
        this.commonItemBeanList = commonItemBeanList;
    }
}
