/*
 * Parses a category product body and returns the whole NewCateProductResponse when its code is
 * 6000. A null parse and a wrong code both throw NetworkException.ProductErrorException, so that
 * exception alone does not tell the two cases apart.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.category.categoryproduct.NewCateProductResponse;
import network.NetworkException;
import app.product.present.JsonUtils;

public class NewCateProductParser extends BaseApiClient<NewCateProductResponse> {
    @Override
    protected NewCateProductResponse parseBody(@NonNull String body) throws Exception {
        NewCateProductResponse response = JsonUtils.fromJson(body, NewCateProductResponse.class);
        if (response == null || response.getCode() != 6000 ) {
             throw new NetworkException.ProductErrorException();
         }
         return response;
    }
}
