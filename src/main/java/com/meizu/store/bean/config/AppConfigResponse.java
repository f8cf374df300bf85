/*
 * Response wrapper holding an int code and the config payload.
 */
package com.meizu.store.bean.config;

public class AppConfigResponse {
    private int code;
    private AppConfigBean data;

    public int getCode() {
        return code;
    }

    public AppConfigBean getData() {
        return data;
    }
}
