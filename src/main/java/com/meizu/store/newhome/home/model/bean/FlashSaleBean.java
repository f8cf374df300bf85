/*
 * Holds the LimitGoodsItemBean entries for a flash-sale module, extending BaseItemBean; @Keep
 * keeps the class through shrinking.
 */
package com.meizu.store.newhome.home.model.bean;

import androidx.annotation.Keep;

import com.meizu.store.newhome2.bean.BaseItemBean;

import java.util.List;

@Keep
public class FlashSaleBean extends BaseItemBean {

    private List<LimitGoodsItemBean> items;

    public List<LimitGoodsItemBean> getItems() {
        return items;
    }

    public void setItems(List<LimitGoodsItemBean> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Output looks like FlashSaleBean[items:...], where the list prints through its own
        // toString; a null list prints as null.
        final StringBuilder sb = new StringBuilder("FlashSaleBean[");
        sb.append("items:").append(items);
        sb.append(']');
        return sb.toString();
    }
}
