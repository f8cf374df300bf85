/*
 * One choice of an attribute: id, name and an imageColor string, read-only.
 */
package com.meizu.store.net.response.product;

public class TemplateProductConfigValue {
    private int id;
    private String name;
    private String imageColor;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageColor() {
        return imageColor;
    }
}
