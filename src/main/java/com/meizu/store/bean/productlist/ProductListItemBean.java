/*
 * Display data for one product list entry: a title, an image URL, a price kept as a string and a
 * detail request string, each with a getter and setter.
 */
package com.meizu.store.bean.productlist;

public class ProductListItemBean {
    private String title;
    private String imgUrl;
    /**
     * The price is text, so callers format or parse it themselves; no numeric check is made.
     */
    private String price;
    private String detailRequest;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDetailRequest() {
        return detailRequest;
    }

    public void setDetailRequest(String detailRequest) {
        this.detailRequest = detailRequest;
    }
}
