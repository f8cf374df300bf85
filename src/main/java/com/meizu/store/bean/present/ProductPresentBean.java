package com.meizu.store.bean.present;

import java.util.List;

public class ProductPresentBean {
    private int mainSkuId;
    private List<Object> presentActivityList;

    public int getMainSkuId() {
        return mainSkuId;
    }

    public List<Object> getPresentActivityList() {
        return presentActivityList;
    }
}
