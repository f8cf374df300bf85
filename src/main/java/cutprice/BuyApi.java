/*
 * Posts the given parameters to a URL and uses Gson to parse the reply into a CutPriceBuyResponse.
 */
package cutprice;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.cutprice.CutPriceBuyResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.Map;

import exception.EmptyResponseException;

/**
 * Buys a cut-price order at its current price.
 */
public class BuyApi extends BaseApiClient<CutPriceBuyResponse> {
    @Override
    protected CutPriceBuyResponse parseBody(@NonNull String body) throws Exception {
        // Gson yields null for an empty body, and that case becomes an EmptyResponseException
        // instead of a null result.
        CutPriceBuyResponse data = gson.fromJson(body, CutPriceBuyResponse.class);
        if (data == null) {
            throw new EmptyResponseException();
        }
        return data;
    }

    public Request<String> request(String url, Map<String, String> params, ResultCallback<CutPriceBuyResponse> callback) {
        // Returns the Volley request, so the caller keeps a handle to it.
        return postWithParams(url, params, callback);
    }
}
