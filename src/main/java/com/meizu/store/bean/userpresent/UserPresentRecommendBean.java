/*
 * Holds the list of goods for one typed section.
 */
package com.meizu.store.bean.userpresent;

import java.util.ArrayList;

public class UserPresentRecommendBean extends UserPresentBaseBeanWithType {
    /**
     * Starts as an empty list, so getDataList is non-null unless setDataList(null) is called.
     */
    private ArrayList<NewUserRecommendGoodsBean> dataList = new ArrayList<>();

    public ArrayList<NewUserRecommendGoodsBean> getDataList() {
        return this.dataList;
    }

    public void setDataList(ArrayList<NewUserRecommendGoodsBean> dataList) {
        this.dataList = dataList;
    }
}
