/*
 * Holds one product list block. name and items have getters and setters, while columnNum, fType
 * and imgType have setters only.
 */
package com.meizu.store.bean.productlist;

import com.meizu.store.net.response.productlist.ProductListItem;
import java.util.List;

public class ProductListDataBean {
    private String name;
    private int columnNum;
    private int fType;
    private int imgType;
    /**
     * Stored and returned as the same reference; null until setItems runs.
     */
    private List<ProductListItem> items;

    public void setfType(int fType) {
        this.fType = fType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public List<ProductListItem> getItems() {
        return items;
    }

    public void setItems(List<ProductListItem> items) {
        this.items = items;
    }
}
