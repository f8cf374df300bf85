/*
 * Deletes through a POST: request() passes the url, parameters and callback to postWithParams and
 * returns its Volley request, and parseBody() lets Gson map the reply onto
 * ShoppingCartDeleteResponse.
 */
package cartapi;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.shoppingcart.ShoppingCartDeleteResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.Map;

/**
 * Deletes cart lines, or single bound add-ons of a line.
 */
public class CartDeleteRequest extends BaseApiClient<ShoppingCartDeleteResponse> {
    public Request<String> request(String url, Map<String, String> params, ResultCallback<ShoppingCartDeleteResponse> callback) {
        return postWithParams(url, params, callback);
    }

    @Override
    protected ShoppingCartDeleteResponse parseBody(@NonNull String body) throws Exception {
        // An exception from fromJson is not caught here but thrown on to the caller of parseBody.
        return gson.fromJson(body, ShoppingCartDeleteResponse.class);
    }
}
