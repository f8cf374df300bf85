package com.meizu.store.net.response.points;

public class PointsDetailResponse {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
