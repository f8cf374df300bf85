/*
 * Item bean that adds image height, width and type, an image URL and a title to BaseItemBean. Only
 * title and imgUrl have setters, and the three ints read 0 until they are filled.
 */
package com.meizu.store.newhome.home.model.bean;

import com.meizu.store.newhome2.bean.BaseItemBean;

public class CommonItemBean extends BaseItemBean {
    private int imageHeight;
    private int imageWidth;
    private int imgType;
    private String imgUrl;
    private String title;

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImgType() {
        return imgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
