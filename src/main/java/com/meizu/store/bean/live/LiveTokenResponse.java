/*
 * Read-only response wrapper: an int status code and a LiveTokenBean payload, which may be null.
 */
package com.meizu.store.bean.live;

public class LiveTokenResponse {
    private int code;
    private LiveTokenBean data;

    public int getCode() {
        return code;
    }

    public LiveTokenBean getData() {
        return data;
    }
}
