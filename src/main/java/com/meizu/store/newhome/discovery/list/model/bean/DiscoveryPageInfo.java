/*
 * Maps one JSON page of an article listing: the current page number, the page size, that page's
 * articles, and totals for the whole listing. @Keep and @SerializedName keep the field names tied
 * to the JSON keys even when the code is shrunk.
 */
package com.meizu.store.newhome.discovery.list.model.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import article.Article;

@Keep
public class DiscoveryPageInfo {
    @SerializedName("current")
    private int current;
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * When a key is absent, Gson leaves its field at the Java default, so this list can be null
     * and the numbers can be 0.
     */
    @SerializedName("resultList")
    private List<Article> resultList;
    @SerializedName("totalCount")
    private long totalCount;
    @SerializedName("totalPages")
    private int totalPages;

    public int getCurrent() {
        return current;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<Article> getResultList() {
        return resultList;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
