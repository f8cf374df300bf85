package com.meizu.store.newhome.discovery.list.model.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the discovery list: its title, the category tabs and the first page of articles.
 */
@Keep
public class DiscoveryPageBean {
    @SerializedName("title")
    private String title;
    @SerializedName("categoryList")
    private List<DiscoveryCategory> categoryList;
    @SerializedName("pageInfo")
    private DiscoveryPageInfo pageInfo;

    public String getTitle() {
        return title;
    }

    public List<DiscoveryCategory> getCategoryList() {
        return categoryList;
    }

    public DiscoveryPageInfo getPageInfo() {
        return pageInfo;
    }
}
