/*
 * Parses each response body into AddToCartResponse with the inherited converter; BaseApiClient
 * turns a null result into a failure.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.cart.AddToCartResponse;

public class AddToCartRequest extends BaseApiClient<AddToCartResponse> {
    @Override
    protected AddToCartResponse parseBody(@NonNull String body) throws Exception {
        return gson.fromJson(body,AddToCartResponse.class);
    }
}
