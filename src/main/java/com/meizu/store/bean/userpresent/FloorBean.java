package com.meizu.store.bean.userpresent;

import java.util.List;

/**
 * A floor of recommended goods on the new-user page.
 */
public class FloorBean {
    private List<NewUserRecommendGoodsBean> items;

    public List<NewUserRecommendGoodsBean> getItems() {
        return items;
    }
}
