/*
 * Posts the url and form parameters through the base client's postWithParams and hands back the
 * Volley request it builds; parseBody maps the reply body onto ShoppingCartAllDataResponse with
 * Gson.
 */
package cartapi;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.shoppingcart.ShoppingCartAllDataResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.Map;

/**
 * The whole cart of the signed-in user.
 */
public class CartAllDataRequest extends BaseApiClient<ShoppingCartAllDataResponse> {
    public Request<String> request(String url, Map<String, String> params, ResultCallback<ShoppingCartAllDataResponse> callback) {
        return postWithParams(url, params, callback);
    }

    @Override
    protected ShoppingCartAllDataResponse parseBody(@NonNull String body) throws Exception {
        // Malformed JSON makes Gson throw, and parseBody passes that exception on instead of
        // catching it.
        return gson.fromJson(body, ShoppingCartAllDataResponse.class);
    }
}
