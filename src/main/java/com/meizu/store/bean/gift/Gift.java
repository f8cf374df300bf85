/*
 * Read-only gift display data: an image, a name and a description, each null unless filled.
 */
package com.meizu.store.bean.gift;

public class Gift {
    private String image;
    private String showName;
    private String showDesc;

    public String getImage() {
        return image;
    }

    public String getShowName() {
        return showName;
    }

    public String getShowDesc() {
        return showDesc;
    }
}
