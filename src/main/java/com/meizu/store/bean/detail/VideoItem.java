/*
 * Implements GalleryItem as a video entry holding an image URL, a video URL and an optional
 * background color. Instances come only from the two static create factories, because every
 * constructor is private. The two-argument factory leaves the color null. All three fields stay
 * mutable afterward through the setters.
 */
package com.meizu.store.bean.detail;

import gallery.GalleryItem;

public final class VideoItem implements GalleryItem {
    private String mBackgroundColor;
    private String mImageUrl;
    private String mVideoUrl;

    private VideoItem() {
    }

    public static VideoItem create(String imageUrl, String videoUrl) {
        return new VideoItem(imageUrl, videoUrl);
    }

    public static VideoItem create(String imageUrl, String videoUrl, String backgroundColor) {
        return new VideoItem(imageUrl, videoUrl, backgroundColor);
    }

    /**
     * Chains to the empty constructor first, then stores both URLs; the color remains null.
     */
    private VideoItem(String imageUrl, String videoUrl) {
        this();
        mImageUrl = imageUrl;
        mVideoUrl = videoUrl;
    }

    private VideoItem(String imageUrl, String videoUrl, String backgroundColor) {
        this();
        mImageUrl = imageUrl;
        mVideoUrl = videoUrl;
        mBackgroundColor = backgroundColor;
    }

    @Override
    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    /**
     * Returns the same field as getImageUrl, just as getmVideoUrl mirrors getVideoUrl.
     */
    public String getmImageUrl() {
        return mImageUrl;
    }

    public String getmVideoUrl() {
        return mVideoUrl;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    public void setmImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public void setmVideoUrl(String mVideoUrl) {
        this.mVideoUrl = mVideoUrl;
    }
}
