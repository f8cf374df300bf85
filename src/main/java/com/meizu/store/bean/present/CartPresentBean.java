package com.meizu.store.bean.present;

import androidx.annotation.Keep;

/**
 * A present that comes with a cart line. num is per unit bought; calNum is num times the line's
 * quantity, kept up to date by the cart rows.
 */
@Keep
public class CartPresentBean {
    private int presentSkuId;
    private String itemNumber;
    private String showName;
    private String skuAttributes;
    private String image;
    private int num;
    private int calNum;

    public int getPresentSkuId() {
        return presentSkuId;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public String getShowName() {
        return showName;
    }

    public String getSkuAttributes() {
        return skuAttributes;
    }

    public String getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }

    public int getCalNum() {
        return calNum;
    }

    public void setCalNum(int calNum) {
        this.calNum = calNum;
    }
}
