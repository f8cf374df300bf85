/*
 * Read-only link from a main sku id to its present activities. The list is null unless filled.
 */
package com.meizu.store.bean.present;

import java.util.List;

public class ProductPresentBean {
    private int mainSkuId;
    private List<PresentActivityBean> presentActivityList;

    public int getMainSkuId() {
        return mainSkuId;
    }

    public List<PresentActivityBean> getPresentActivityList() {
        return presentActivityList;
    }
}
