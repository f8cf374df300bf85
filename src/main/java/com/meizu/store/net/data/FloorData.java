package com.meizu.store.net.data;

import com.meizu.store.net.bean.FloorBean;
import com.meizu.store.newhome.home.model.bean.LimitGoodsItemBean;

import java.util.List;

/**
 * A floor with its goods.
 */
public class FloorData extends FloorBean {
    private List<ProductItem> items;
    /** The sales of a flash-sale floor, read from the same items. */
    private transient List<LimitGoodsItemBean> flashSales;

    public List<ProductItem> getItems() {
        return items;
    }

    public List<LimitGoodsItemBean> getFlashSales() {
        return flashSales;
    }

    public void setFlashSales(List<LimitGoodsItemBean> flashSales) {
        this.flashSales = flashSales;
    }
}
