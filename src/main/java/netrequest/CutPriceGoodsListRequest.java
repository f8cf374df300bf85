/*
 * Fetches the cut-price product list with a GET and parses the body into a
 * CutPriceGoodsListResponse for the callback.
 */
package netrequest;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.cutprice.CutPriceGoodsListResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.Map;

import exception.EmptyResponseException;

/**
 * Loads the cut-price products.
 */
public class CutPriceGoodsListRequest extends BaseApiClient<CutPriceGoodsListResponse> {
    @Override
    protected CutPriceGoodsListResponse parseBody(@NonNull String body) throws Exception {
        CutPriceGoodsListResponse data = gson.fromJson(body, CutPriceGoodsListResponse.class);
        // Gson returns null for an empty body, so that case becomes an EmptyResponseException
        // instead of a null result.
        if (data == null) {
            throw new EmptyResponseException();
        }
        return data;
    }

    public Request<String> request(String url, Map<String, String> params, ResultCallback<CutPriceGoodsListResponse> callback) {
        // Hands back the Volley request that getWithParams gives.
        return getWithParams(url, params, callback);
    }
}
