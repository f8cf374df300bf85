/*
 * A recommendation block whose list is written by setmDataList and read by getDataList. The two
 * names differ but use the same field, which is null until set.
 */
package com.meizu.store.bean.category;

import java.util.ArrayList;

public class CategoryRecommendForYouBean extends CategoryBaseBean {
    private ArrayList<CategoryRecommendForYouItemBean> mDataList;

    public void setmDataList(ArrayList<CategoryRecommendForYouItemBean> mDataList) {
        this.mDataList = mDataList;
    }

    public ArrayList<CategoryRecommendForYouItemBean> getDataList() {
        return mDataList;
    }
}
