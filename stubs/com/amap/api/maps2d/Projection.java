// Stand-in for the AMap 2D map SDK's projection: the map draws nothing, so every point is the view's origin.
package com.amap.api.maps2d;

import android.graphics.Point;

import com.amap.api.maps2d.model.LatLng;

public final class Projection {
    public Point toScreenLocation(LatLng latLng) {
        return new Point();
    }
}
