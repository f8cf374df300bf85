/*
 * Carries a status code, a success flag and a message; a missing success key reads as false, and a
 * missing message as null.
 */
package com.meizu.store.net.response.shoppingcart;

import androidx.annotation.Keep;

@Keep
public class ShoppingCartChangeNumberResponse {
    private int code;
    private boolean success;
    private String message;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
