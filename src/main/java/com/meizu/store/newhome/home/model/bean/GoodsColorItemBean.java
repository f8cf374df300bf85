/*
 * Goods card bean on top of BaseItemBean: image, title, subtitle, price and original price, all as
 * text, plus leftColor and rightColor strings and an imgLeft value. Every field has a getter only.
 */
package com.meizu.store.newhome.home.model.bean;

import com.meizu.store.newhome2.bean.BaseItemBean;

public class GoodsColorItemBean extends BaseItemBean {
    private String imgUrl;
    private String title;
    private String subTitle;
    private String price;
    private String originPrice;
    private String leftColor;
    private String rightColor;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getLeftColor() {
        return leftColor;
    }

    public String getRightColor() {
        return rightColor;
    }

    /**
     * Boxed Integer, so getImgLeft returns null when the field was never set, and unboxing that to
     * int throws.
     */
    private Integer imgLeft;

    public Integer getImgLeft() {
        return imgLeft;
    }
}
