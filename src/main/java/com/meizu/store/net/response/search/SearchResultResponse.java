/*
 * Holds one page of search results: a status code, a text, the page position and page count, and
 * the product items. No setters exist, so every value arrives through deserialization.
 */
package com.meizu.store.net.response.search;

import com.meizu.store.net.response.productlist.ProductListItem;

import java.util.List;

public class SearchResultResponse {
    private int code;
    private String text;
    private int currentPage;
    private int totalPages;
    private List<ProductListItem> items;

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<ProductListItem> getItems() {
        return items;
    }
}
