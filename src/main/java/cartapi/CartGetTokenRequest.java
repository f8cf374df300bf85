/*
 * Unlike the other cart requests, this one sends a plain GET with no parameters, so anything the
 * server needs must already be in the url; parseBody maps the reply onto
 * ShoppingCartGetTokenResponse with Gson.
 */
package cartapi;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.shoppingcart.ShoppingCartGetTokenResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

/**
 * Asks the order server whether an order may be made up now.
 */
public class CartGetTokenRequest extends BaseApiClient<ShoppingCartGetTokenResponse> {
    public Request<String> request(String url, ResultCallback<ShoppingCartGetTokenResponse> callback) {
        return get(url, callback);
    }

    @Override
    protected ShoppingCartGetTokenResponse parseBody(@NonNull String body) throws Exception {
        return gson.fromJson(body, ShoppingCartGetTokenResponse.class);
    }
}
