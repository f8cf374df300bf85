/*
 * Parses the reply text into a CutPriceHistoryResponse with the inherited gson, and request starts
 * the call through getWithParams, returning its Volley request.
 */
package request;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.cutprice.CutPriceHistoryResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.Map;

import exception.EmptyResponseException;

/**
 * Loads the cut-price activities the user joined.
 */
public class UpdateFlowHelper extends BaseApiClient<CutPriceHistoryResponse> {
    @Override
    protected CutPriceHistoryResponse parseBody(@NonNull String body) throws Exception {
        CutPriceHistoryResponse data = gson.fromJson(body, CutPriceHistoryResponse.class);
        // An empty body parses to null in Gson; EmptyResponseException makes that a failure rather
        // than a null result.
        if (data == null) {
            throw new EmptyResponseException();
        }
        return data;
    }

    public Request<String> request(String url, Map<String, String> params, ResultCallback<CutPriceHistoryResponse> callback) {
        return getWithParams(url, params, callback);
    }
}
