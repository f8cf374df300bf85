/*
 * Holds one product recommended by an article, with every field kept as a string, prices included.
 * ArticleActivity passes itemId unchanged as the "id" parameter when it opens the product detail.
 */
package com.meizu.store.article.model.bean;

import androidx.annotation.Keep;

/**
 * A product recommended by an article.
 */
@Keep
public class ProductItem {
    private String itemId;
    private String itemName;
    private String subTitle;
    private String itemImg;
    private String price;
    private String originPrice;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginPrice() {
        return originPrice;
    }
}
