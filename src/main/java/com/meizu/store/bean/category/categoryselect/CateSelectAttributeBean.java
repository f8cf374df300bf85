/*
 * One filter attribute: its label and the values that can be chosen for it, both exposed through
 * getters only.
 */
package com.meizu.store.bean.category.categoryselect;

import java.util.List;

public class CateSelectAttributeBean {
    private String text;
    private List<CateSelectAttriItemBean> items;

    public String getText() {
        return text;
    }

    public List<CateSelectAttriItemBean> getItems() {
        return items;
    }
}
