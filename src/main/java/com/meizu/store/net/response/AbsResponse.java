/*
 * Holds only a numeric code, which stays 0 when never set.
 */
package com.meizu.store.net.response;

public class AbsResponse {
    private int code;

    public int getCode() {
        return code;
    }
}
