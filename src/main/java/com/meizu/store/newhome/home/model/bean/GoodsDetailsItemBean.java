/*
 * Goods bean on top of BaseItemBean: image, title, subtitle with its own colour string, price and
 * original price as text, and a list of spec maps. Prices stay strings, and nothing here computes
 * with them.
 */
package com.meizu.store.newhome.home.model.bean;

import com.meizu.store.newhome2.bean.BaseItemBean;
import java.util.HashMap;
import java.util.List;

public class GoodsDetailsItemBean extends BaseItemBean {
    private String imgUrl;
    private String title;
    private String subTitle;
    private String subTitleColor;
    private String price;
    private String originPrice;
    /**
     * Each spec is a string-to-string map. getSpecs returns this same list, so a caller that edits
     * it changes the bean.
     */
    private List<HashMap<String, String>> specs;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public List<HashMap<String, String>> getSpecs() {
        return specs;
    }
}
