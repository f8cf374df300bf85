/*
 * Posts the caller's parameters to the url through postWithParams to check the selected lines
 * before buying; parseBody reads the reply into ShoppingCartCheckBeforeBuyResponse with Gson.
 */
package cartapi;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.shoppingcart.ShoppingCartCheckBeforeBuyResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.Map;

/**
 * Asks whether the selected lines can be bought now.
 */
public class CartCheckBeforeBuyRequest extends BaseApiClient<ShoppingCartCheckBeforeBuyResponse> {
    public Request<String> request(String url, Map<String, String> params, ResultCallback<ShoppingCartCheckBeforeBuyResponse> callback) {
        return postWithParams(url, params, callback);
    }

    @Override
    protected ShoppingCartCheckBeforeBuyResponse parseBody(@NonNull String body) throws Exception {
        // Throws on malformed JSON; no fallback response is built here.
        return gson.fromJson(body, ShoppingCartCheckBeforeBuyResponse.class);
    }
}
