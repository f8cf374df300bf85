/*
 * Carries one favourited product's id, texts, image address, price and request value behind
 * getters. With no setters or constructor here, each getter returns 0 or null until something
 * outside fills the fields.
 */
package com.meizu.store.favorite.model.bean;

/**
 * A product in the user's favourites.
 */
public class FavoriteItemBean {
    private int itemId;
    private String title;
    private String subTitle;
    private String imgUrl;
    private String price;
    private String request;

    public int getItemId() {
        return itemId;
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

    public String getRequest() {
        return request;
    }
}
