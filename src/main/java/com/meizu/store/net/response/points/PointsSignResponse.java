/*
 * Sign-in result: a code, a message string and the PointsSignData with the streak and the points
 * held.
 */
package com.meizu.store.net.response.points;

public class PointsSignResponse {
    private int code;
    private String message;
    private PointsSignData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PointsSignData getData() {
        return data;
    }
}
