/*
 * Sends the given parameters to a URL as a GET and uses Gson to parse the reply into a
 * CutPriceDetailResponse.
 */
package cutprice;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.cutprice.CutPriceDetailResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.Map;

import exception.EmptyResponseException;

/**
 * Loads a cut-price order.
 */
public class DetailApi extends BaseApiClient<CutPriceDetailResponse> {
    @Override
    protected CutPriceDetailResponse parseBody(@NonNull String body) throws Exception {
        // Gson yields null for an empty body, and that case becomes an EmptyResponseException
        // instead of a null result.
        CutPriceDetailResponse data = gson.fromJson(body, CutPriceDetailResponse.class);
        if (data == null) {
            throw new EmptyResponseException();
        }
        return data;
    }

    public Request<String> request(String url, Map<String, String> params, ResultCallback<CutPriceDetailResponse> callback) {
        // Returns the Volley request, so the caller keeps a handle to it.
        return getWithParams(url, params, callback);
    }
}
