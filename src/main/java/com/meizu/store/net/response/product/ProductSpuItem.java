package com.meizu.store.net.response.product;

import java.util.List;

public class ProductSpuItem {
    private int skuId;
    private String price;
    private Long priceCent;
    private int stock;
    private String backgroundColor;
    private String buyButton;
    private List<String> images;
    private List<String> mainImages;
    private List<String> packageIds;

    public int getSkuId() {
        return skuId;
    }

    public String getPrice() {
        return price;
    }

    public Long getPriceCent() {
        return priceCent;
    }

    public int getStock() {
        return stock;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBuyButton() {
        return buyButton;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getMainImages() {
        return mainImages;
    }

    public List<String> getPackageIds() {
        return packageIds;
    }
}
