/*
 * Serializable banner row for the cut-price lists, with an int type, an image url, a request
 * string and a title. Every field has a getter and a setter, and nothing checks their values. type
 * stays 0 until it is set.
 */
package com.meizu.store.bean.cutprice;

import com.meizu.store.bean.BaseBean;

/**
 * Banner row at the top of the cut-price lists.
 */
public class CutPriceBanner extends BaseBean {
    private int type;
    private String imgurl;
    private String request;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
