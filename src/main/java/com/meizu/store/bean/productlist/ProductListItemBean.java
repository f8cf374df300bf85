package com.meizu.store.bean.productlist;

public class ProductListItemBean {
    private String title;
    private String imgUrl;
    private String price;
    private String detailRequest;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getDetailRequest() {
        return detailRequest;
    }
}
