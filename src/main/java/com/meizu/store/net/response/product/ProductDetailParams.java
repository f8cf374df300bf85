/*
 * One attribute line of a product: a name and value pair, both with setters so it can be built or
 * changed in code as well as read.
 */
package com.meizu.store.net.response.product;

public class ProductDetailParams {
    private String attrName;
    private String attrValue;

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }
}
