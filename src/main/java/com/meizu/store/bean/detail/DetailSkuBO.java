/*
 * Sku summary with an image, an item name, and minimum and original prices as strings. With no
 * setters or constructor, its fields stay null unless filled by reflection.
 */
package com.meizu.store.bean.detail;

public class DetailSkuBO {
    private String image;
    private String itemName;
    private String minPrice;
    private String originalPrice;

    public String getImage() {
        return image;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }
}
