/*
 * Parses the body into SearchResultResponse; a null result throws EmptyResponseException, which
 * BaseApiClient routes to the callback's onFailure.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.search.SearchResultResponse;

import exception.EmptyResponseException;

public class SearchResultRequest extends BaseApiClient<SearchResultResponse> {
    @Override
    protected SearchResultResponse parseBody(@NonNull String body) throws Exception {
        SearchResultResponse data = gson.fromJson(body,SearchResultResponse.class);
        if (data == null) {
            throw new EmptyResponseException();
        }
        return data;
    }
}
