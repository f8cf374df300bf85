package com.meizu.store.newhome.home.model.bean;

public class LimitGoodsItemBean {
    private String itemName;
    private String imgUrl;
    private String price;
    private String originPrice;
    private String param;
    private long startTime;
    private long endTime;
    private LimitTimeBuyItemBean limitTimeBuyItem;
    private boolean lightMode;

    public String getItemName() {
        return itemName;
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

    public String getParam() {
        return param;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public LimitTimeBuyItemBean getLimitTimeBuyItem() {
        return limitTimeBuyItem;
    }

    public boolean isLightMode() {
        return lightMode;
    }

    public static class LimitTimeBuyItemBean {
    }
}
