/*
 * Holds one recommended goods of the new-user page: titles, image, prices as strings, a list of
 * labels, a url, an operate type and a parameter map. Every field is read-only through getters,
 * and labels and param stay null when not set, so callers must check them before iterating.
 */
package com.meizu.store.bean.userpresent;

import java.util.HashMap;
import java.util.List;

public class NewUserRecommendGoodsBean extends UserPresentBaseBeanWithType {
    private String title;
    private String subTitle;
    private String imgUrl;
    private String price;
    private String originPrice;
    private List<Label> labels;
    private String url;
    private int operateType;
    private HashMap<String,String> param;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public String getUrl() {
        return url;
    }

    public int getOperateType() {
        return operateType;
    }

    public HashMap<String,String> getParam() {
        return param;
    }

    /**
     * A label carries only a title string.
     */
    public static class Label {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
