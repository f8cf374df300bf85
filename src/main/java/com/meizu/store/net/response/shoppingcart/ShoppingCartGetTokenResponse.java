package com.meizu.store.net.response.shoppingcart;

import androidx.annotation.Keep;

/**
 * code 200: an order may be made up.
 */
@Keep
public class ShoppingCartGetTokenResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
