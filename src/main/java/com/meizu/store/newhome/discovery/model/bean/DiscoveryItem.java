/*
 * Read-only holder for one discovery entry: a title, an image URL, an int operateType and two
 * string maps, param and content. There are no setters, and @Keep keeps these members from being
 * removed or renamed when the code is shrunk.
 */
package com.meizu.store.newhome.discovery.model.bean;

import androidx.annotation.Keep;

import java.util.HashMap;

/**
 * An entry of a discovery layer; content carries author, views, viewText, summary and isTop.
 */
@Keep
public class DiscoveryItem {
    private String title;
    private String imgUrl;
    private int operateType;
    private HashMap<String, String> param;
    private HashMap<String, String> content;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getOperateType() {
        return operateType;
    }

    public HashMap<String, String> getParam() {
        return param;
    }

    public HashMap<String, String> getContent() {
        return content;
    }

    @Override
    public String toString() {
        // Prints only title, imgUrl and operateType. Two items whose param or content maps differ
        // can therefore print the same.
        return "[title:" + title + ", imgUrl:" + imgUrl + ", operateType:" + operateType + "]";
    }
}
