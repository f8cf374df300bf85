/*
 * One sku of a product: id, price both as BigDecimal and as a boxed Long in cents, stock,
 * background color, button text, two image lists and the package ids it belongs to. It implements
 * Serializable, so every field value must itself be serializable for the object to serialize.
 */
package com.meizu.store.net.response.product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductSpuItem implements Serializable {
    private int skuId;
    private java.math.BigDecimal price;
    private Long priceCent;
    private int stock;
    private String backgroundColor;
    private String buyButton;
    private ArrayList<String> images;
    private ArrayList<String> mainImages;
    private List<String> packageIds;

    public int getSkuId() {
        return skuId;
    }

    public java.math.BigDecimal getPrice() {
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

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getMainImages() {
        return mainImages;
    }

    public List<String> getPackageIds() {
        return packageIds;
    }
}
