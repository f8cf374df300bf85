/*
 * Posts the line quantities as form parameters through postWithParams and returns the resulting
 * Volley request; parseBody has Gson map the reply text onto ShoppingCartChangeNumberResponse.
 */
package cartapi;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.shoppingcart.ShoppingCartChangeNumberResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.Map;

/**
 * Sends the quantities of the cart lines.
 */
public class CartChangeNumberRequest extends BaseApiClient<ShoppingCartChangeNumberResponse> {
    public Request<String> request(String url, Map<String, String> params, ResultCallback<ShoppingCartChangeNumberResponse> callback) {
        return postWithParams(url, params, callback);
    }

    @Override
    protected ShoppingCartChangeNumberResponse parseBody(@NonNull String body) throws Exception {
        // Gson skips JSON keys that match no field, and a field whose key is missing keeps its
        // default value.
        return gson.fromJson(body, ShoppingCartChangeNumberResponse.class);
    }
}
