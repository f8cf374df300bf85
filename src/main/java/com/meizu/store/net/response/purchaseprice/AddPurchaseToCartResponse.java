package com.meizu.store.net.response.purchaseprice;

import androidx.annotation.Keep;

/**
 * code 6000: the goods and the ticked add-ons are in the cart.
 */
@Keep
public class AddPurchaseToCartResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
