/*
 * Carries one product entry's display text, image address, price strings and lists of labels and
 * specs, with a nested Spec type for each spec row. Fields have no setters, so values are only
 * read through the getters; unset references stay null and unset ints stay 0.
 */
package com.meizu.store.net.data;

import java.util.List;
import java.util.Map;

/**
 * One good (or entry) of a home floor, as the home data gives it.
 */
public class ProductItem {
    private int showType;
    private String title;
    private String subTitle;
    private String imgUrl;
    /**
     * Prices are kept as strings, so no arithmetic or rounding happens in this class; callers get
     * the text as given.
     */
    private String price;
    private String originPrice;
    private List<Label> labels;
    private List<Spec> specs;
    private int operateType;
    /**
     * The getter returns the same map object the field holds, so changes made by a caller show up
     * in this item.
     */
    private Map<String, String> param;

    public int getShowType() {
        return showType;
    }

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

    public List<Spec> getSpecs() {
        return specs;
    }

    public int getOperateType() {
        return operateType;
    }

    public Map<String, String> getParam() {
        return param;
    }

    /**
     * Static nested, so Spec objects need no enclosing ProductItem.
     */
    public static class Spec {
        private String logo;
        private String title;
        private String detail;

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }
    }
}
