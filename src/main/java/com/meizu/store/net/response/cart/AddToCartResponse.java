/*
 * Holds only a result code, declared here rather than inherited.
 */
package com.meizu.store.net.response.cart;

public class AddToCartResponse {
    private int code;

    public int getCode() {
        return code;
    }
}
