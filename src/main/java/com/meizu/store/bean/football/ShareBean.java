/*
 * Plain holder of share parameters, with a getter and setter for each field. @Keep keeps the class
 * and its members from being renamed or removed when the app is shrunk, so the field names stay as
 * they are written.
 */
package com.meizu.store.bean.football;

import androidx.annotation.Keep;

/**
 * What a web page asks to share; callbackMethod is the page's JS function told the result.
 */
@Keep
public class ShareBean {
    private String title;
    private String desc;
    private String url;
    private String imgUrl;
    /**
     * Reads false unless the page sets it.
     */
    private boolean showCopy;
    /**
     * May be null, so code that runs the callback must handle a page that names none.
     */
    private String callbackMethod;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isShowCopy() {
        return showCopy;
    }

    public void setShowCopy(boolean showCopy) {
        this.showCopy = showCopy;
    }

    public String getCallbackMethod() {
        return callbackMethod;
    }

    public void setCallbackMethod(String callbackMethod) {
        this.callbackMethod = callbackMethod;
    }
}
