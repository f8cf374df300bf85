/*
 * Home page response object holding the ordered floor sections; the getter and setter pass the
 * list reference through unchanged.
 */
package com.meizu.store.bean.home;

import com.meizu.store.bean.BaseBean;

import java.util.List;

/**
 *#描述：首页api接口返回的对象
 */

public class HomeDataBean extends BaseBean {
    /**
     * 楼层对象list
     */
    private List<HomeSectionData> sectionList;

    public List<HomeSectionData> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<HomeSectionData> sectionList) {
        this.sectionList = sectionList;
    }
}
