package com.meizu.store.home.page.model;

import com.meizu.store.net.data.ProductItem;

/**
 * A tapped good of a floor: the good, its row and column, and the tag and title it is tracked by.
 */
public class ItemClickInfo {
    private final ProductItem item;
    private final int row;
    private final int column;
    private final String tag;
    private final String title;

    public ItemClickInfo(ProductItem item, int row, int column, String tag, String title) {
        this.item = item;
        this.row = row;
        this.column = column;
        this.tag = tag;
        this.title = title;
    }

    public ProductItem getItem() {
        return item;
    }

    public String getImgUrl() {
        return item.getImgUrl();
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    /** What a click listener receives for this good. */
    public ItemClickInfo getClickData() {
        return this;
    }
}
