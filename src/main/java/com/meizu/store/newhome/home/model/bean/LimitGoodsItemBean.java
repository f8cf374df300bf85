/*
 * Limited-time goods item on top of BaseItemBean: name, image, price and original price as text,
 * start and end times, and a list of nested buy entries. Unlike the neighbouring beans, every
 * outer field has a setter, so code can build or adjust an instance after creation. The nested
 * entries can only be read.
 */
package com.meizu.store.newhome.home.model.bean;

import com.meizu.store.newhome2.bean.BaseItemBean;
import java.util.List;

public class LimitGoodsItemBean extends BaseItemBean {
    private String itemName;
    private String imgUrl;
    private String price;
    private String originPrice;
    /**
     * The times are primitive longs, so an unset time reads 0 rather than null. Their unit is not
     * fixed by this class.
     */
    private long startTime;
    private long endTime;
    /**
     * The setter stores the given list reference and the getter returns it, so the bean and its
     * caller share one list.
     */
    private List<LimitTimeBuyItemBean> limitTimeBuyItem;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<LimitTimeBuyItemBean> getLimitTimeBuyItem() {
        return limitTimeBuyItem;
    }

    public void setLimitTimeBuyItem(List<LimitTimeBuyItemBean> limitTimeBuyItem) {
        this.limitTimeBuyItem = limitTimeBuyItem;
    }

    /**
     * Static nested class, so it holds no reference to an outer LimitGoodsItemBean. It has getters
     * only, and its int itemId and type read 0 when absent.
     */
    public static class LimitTimeBuyItemBean {
        private int itemId;
        private int type;
        private String imgUrlX;
        private String sellTitle;
        private String price;
        private String originPrice;

        public int getItemId() {
            return itemId;
        }

        public int getType() {
            return type;
        }

        public String getImgUrlX() {
            return imgUrlX;
        }

        public String getSellTitle() {
            return sellTitle;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginPrice() {
            return originPrice;
        }
    }
}
