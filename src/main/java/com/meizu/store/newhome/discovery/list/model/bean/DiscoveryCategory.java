/*
 * Holds a tab's id and name; @SerializedName pins the JSON keys, so renaming either field leaves
 * the keys categoryId and categoryName unchanged.
 */
package com.meizu.store.newhome.discovery.list.model.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A tab of the discovery list.
 */
@Keep
public class DiscoveryCategory {
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("categoryName")
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
