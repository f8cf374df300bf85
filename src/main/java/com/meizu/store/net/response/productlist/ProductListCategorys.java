package com.meizu.store.net.response.productlist;

import com.meizu.store.bean.productlist.ProductListItemBean;
import java.util.List;

public class ProductListCategorys {
    private String name;
    private int columnNum;
    private int fType;
    private int imgType;
    private List<ProductListItemBean> items;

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

    public List<ProductListItemBean> getItems() {
        return items;
    }
}
