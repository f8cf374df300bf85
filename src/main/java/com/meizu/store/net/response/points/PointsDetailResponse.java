/*
 * Status code and PointsDetailBean payload; both are read-only here.
 */
package com.meizu.store.net.response.points;

public class PointsDetailResponse {
    private int code;
    private PointsDetailBean data;

    public int getCode() {
        return code;
    }

    public PointsDetailBean getData() {
        return data;
    }
}
