package com.meizu.store.bean.category.categoryselect;

/**
 * One value of a category filter attribute, as its option shows it.
 */
public class CateSelectAttriItemBean {
    private String text;

    public String getText() {
        return text;
    }
    private String value;

    public String getValue() {
        return value;
    }
}
