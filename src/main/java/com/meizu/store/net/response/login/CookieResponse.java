/*
 * Pairs a code with a list of CookieItemResponse entries, null when unset.
 */
package com.meizu.store.net.response.login;

import java.util.List;

public class CookieResponse {
    private int code;
    private List<CookieItemResponse> data;

    public int getCode() {
        return code;
    }

    public List<CookieItemResponse> getData() {
        return data;
    }
}
