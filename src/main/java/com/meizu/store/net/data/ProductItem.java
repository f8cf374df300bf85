package com.meizu.store.net.data;

import java.util.List;

public class ProductItem {
    private String title;
    private String subTitle;
    private String imgUrl;
    private String price;
    private String originPrice;
    private List<String> labels;
    private List<Spec> specs;
    private String itemName;
    private String itemImg;
    private int showType;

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

    public List<String> getLabels() {
        return labels;
    }

    public List<Spec> getSpecs() {
        return specs;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemImg() {
        return itemImg;
    }

    public int getShowType() {
        return showType;
    }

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
