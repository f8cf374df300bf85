/*
 * Carries both a success flag and a numeric code beside the PointsGuideData; the two are
 * independent fields and are not derived from each other.
 */
package com.meizu.store.net.response.points;

public class PointsGuideResponse {
    private boolean success;
    private PointsGuideData data;

    public boolean isSuccess() {
        return success;
    }

    public PointsGuideData getData() {
        return data;
    }

    private int code;

    public int getCode() {
        return code;
    }
}
