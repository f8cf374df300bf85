/*
 * Holds one cookie's key, a long expire value and a value typed as Object.
 */
package com.meizu.store.net.response.login;

public class CookieItemResponse {
    private long expire;
    private String key;
    private Object value;

    public long getExpire() {
        return expire;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
