// Stand-in for the AMap 2D map SDK's marker: keeps where it was put.
package com.amap.api.maps2d.model;

public final class Marker {
    private final MarkerOptions options;
    private int x;
    private int y;
    private float zIndex;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setPositionByPixels(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
