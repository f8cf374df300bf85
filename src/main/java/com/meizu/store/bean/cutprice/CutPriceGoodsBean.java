/*
 * Serializable product row of the cut-price lists: ids, image and name, two price strings, an
 * order id and a nested button state. Each setter writes only its own field, and nothing checks
 * the values.
 */
package com.meizu.store.bean.cutprice;

import com.meizu.store.bean.BaseBean;

/**
 * A product row of the cut-price lists.
 */
public class CutPriceGoodsBean extends BaseBean {
    private int type;
    /**
     * skuId and activityId are ints, so each is 0 until set or parsed.
     */
    private int skuId;
    private int activityId;
    private String imgUrl;
    private String imgText;
    private String name;
    /**
     * Both prices stay strings, so nothing here parses them or compares them.
     */
    private String originPrice;
    private String floorPrice;
    /**
     * Created with the row and has no setter, so callers change the button's flag and text on the
     * instance that getButton returns.
     */
    private ButtonBean button = new ButtonBean();
    /**
     * Kept as a string and null until set.
     */
    private String orderId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgText() {
        return imgText;
    }

    public void setImgText(String imgText) {
        this.imgText = imgText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getFloorPrice() {
        return floorPrice;
    }

    public void setFloorPrice(String floorPrice) {
        this.floorPrice = floorPrice;
    }

    public ButtonBean getButton() {
        return button;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Static nested so it can be built without a row. It holds only an enable flag, which is false
     * by default, and the button text.
     */
    public static class ButtonBean {
        private boolean enable;
        private String text;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
