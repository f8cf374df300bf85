/*
 * Implements GalleryItem as an image entry holding a URL and an optional background color.
 * Instances come only from the two static create factories, because every constructor is private.
 * Both constructors that take arguments chain to the empty one before storing fields, and the
 * one-argument factory leaves the color null.
 */
package com.meizu.store.bean.detail;

import gallery.GalleryItem;

public final class ImageItem implements GalleryItem {
    private String mBackgroundColor;
    private String mUrl;

    private ImageItem() {
    }

    public static ImageItem create(String url) {
        return new ImageItem(url);
    }

    public static ImageItem create(String url, String backgroundColor) {
        return new ImageItem(url, backgroundColor);
    }

    private ImageItem(String url) {
        this();
        mUrl = url;
    }

    private ImageItem(String url, String backgroundColor) {
        this();
        mUrl = url;
        mBackgroundColor = backgroundColor;
    }

    @Override
    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the same field as getUrl.
     */
    public String getmUrl() {
        return mUrl;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
