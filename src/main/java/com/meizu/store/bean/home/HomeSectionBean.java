/*
 * Read-only home section: a name and a URL plus two int codes, floorType and operateType, whose
 * meaning is left to the code that reads them.
 */
package com.meizu.store.bean.home;

public class HomeSectionBean {
    private String name;
    private String url;
    private int floorType;
    private int operateType;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getFloorType() {
        return floorType;
    }

    public int getOperateType() {
        return operateType;
    }
}
