package com.meizu.store.net.bean;

/**
 * One floor of the home page as the home data names it; its type picks the floor view.
 */
public class FloorBean {
    private int floorType;
    private String floorName;
    private String imgUrl;
    private transient int internalPosition;

    public int getFloorType() {
        return floorType;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /** The floor's place among the floors of its page, from 0. */
    public int getInternalPosition() {
        return internalPosition;
    }

    public void setInternalPosition(int internalPosition) {
        this.internalPosition = internalPosition;
    }
}
