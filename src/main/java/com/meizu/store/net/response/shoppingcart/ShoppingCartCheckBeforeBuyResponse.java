package com.meizu.store.net.response.shoppingcart;

import androidx.annotation.Keep;

/**
 * code 6000: the selected lines can be bought.
 */
@Keep
public class ShoppingCartCheckBeforeBuyResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
