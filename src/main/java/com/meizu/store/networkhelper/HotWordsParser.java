/*
 * Parses a hot-words body into a HotWordsResponse and returns it unchanged. Only a null parse
 * result is rejected, with EmptyResponseException.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.search.HotWordsResponse;
import exception.EmptyResponseException;
import app.product.present.JsonUtils;

public class HotWordsParser extends BaseApiClient<HotWordsResponse> {

    @Override
    protected HotWordsResponse parseBody(@NonNull String body) throws Exception {
        HotWordsResponse response = JsonUtils.fromJson(body, HotWordsResponse.class);
        if(null==response){
            throw new EmptyResponseException();
        }

        // No code is compared, so any status in the body is left for the caller to inspect.
        return response;
    }
}
