/*
 * Hands the url, query parameters and callback to the base client's getWithParams and returns the
 * Volley request it makes; parseBody maps the reply text to a ShopNearResponse with the inherited
 * gson.
 */
package request;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.nearshop.ShopNearResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.Map;

/**
 * Fetches the shops near a point or in a city.
 */
public class HttpRequester extends BaseApiClient<ShopNearResponse> {

    public Request<String> request(String url, Map<String, String> params, ResultCallback<ShopNearResponse> callback) {
        return getWithParams(url, params, callback);
    }

    @Override
    protected ShopNearResponse parseBody(@NonNull String body) throws Exception {
        // Gson gives null for an empty body, and this class passes that null on instead of
        // throwing.
        return gson.fromJson(body, ShopNearResponse.class);
    }
}
