/*
 * Holds the home page reply as a list of section beans, alongside the common response fields
 * inherited from the base response.
 */
package com.meizu.store.net.response.home;

import com.meizu.store.bean.home.HomeSectionBean;
import com.meizu.store.net.response.AbsResponse;

import java.util.List;

public class HomeDataResponse extends AbsResponse {

    private List<HomeSectionBean> categorys;


    public List<HomeSectionBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<HomeSectionBean> categorys) {
        this.categorys = categorys;
    }
}
