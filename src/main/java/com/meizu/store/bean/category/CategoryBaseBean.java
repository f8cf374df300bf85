/*
 * Base for the category page blocks and rows; it carries only an int page type, which is 0 until
 * set.
 */
package com.meizu.store.bean.category;

public class CategoryBaseBean {
    private int pagetype;

    public int getPagetype() {
        return pagetype;
    }

    public void setPagetype(int pagetype) {
        this.pagetype = pagetype;
    }
}
