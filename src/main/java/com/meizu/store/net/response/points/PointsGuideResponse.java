package com.meizu.store.net.response.points;

public class PointsGuideResponse {
    private boolean success;
    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }
}
