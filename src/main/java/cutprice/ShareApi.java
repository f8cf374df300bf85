/*
 * Posts the given parameters to a URL and uses Gson to parse the reply into a
 * CutPriceShareResponse.
 */
package cutprice;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.cutprice.CutPriceShareResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.Map;

import exception.EmptyResponseException;

/**
 * Starts sharing a cut-price order.
 */
public class ShareApi extends BaseApiClient<CutPriceShareResponse> {
    @Override
    protected CutPriceShareResponse parseBody(@NonNull String body) throws Exception {
        // Gson yields null for an empty body, and that case becomes an EmptyResponseException
        // instead of a null result.
        CutPriceShareResponse data = gson.fromJson(body, CutPriceShareResponse.class);
        if (data == null) {
            throw new EmptyResponseException();
        }
        return data;
    }

    public Request<String> request(String url, Map<String, String> params, ResultCallback<CutPriceShareResponse> callback) {
        // Returns the Volley request, so the caller keeps a handle to it.
        return postWithParams(url, params, callback);
    }
}
