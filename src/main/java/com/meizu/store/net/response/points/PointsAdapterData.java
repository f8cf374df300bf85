/*
 * Wraps an untyped payload with a PointsType tag, so one list can hold rows of mixed kinds, and
 * the tag tells what the payload must be cast to.
 */
package com.meizu.store.net.response.points;

public class PointsAdapterData {
    private Object data;
    private PointsType type;

    public PointsAdapterData(Object data, PointsType type) {
        this.data = data;
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public PointsType getType() {
        return type;
    }
}
