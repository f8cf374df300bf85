/*
 * A product list section: name, column count, fType and imgType integers and its ProductListItem
 * entries. The fType getter is spelled getfType, with a lower-case f after get.
 */
package com.meizu.store.net.response.productlist;

import java.util.List;

public class ProductListCategorys {
    private String name;
    private int columnNum;
    private int fType;
    private int imgType;
    private List<ProductListItem> items;

    public int getfType() {
        return fType;
    }

    public String getName() {
        return name;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public int getImgType() {
        return imgType;
    }

    public List<ProductListItem> getItems() {
        return items;
    }
}
