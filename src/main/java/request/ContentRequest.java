/*
 * GETs time-limited sale content with the given parameters. It parses the body into a
 * TimeLimitContentResponse using the gson instance the base client provides.
 */
package request;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.timelimitpurchase.TimeLimitContentResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.Map;

import exception.EmptyResponseException;

/**
 * GET request of the time-limited sale that parses a {@link TimeLimitContentResponse}.
 */
public class ContentRequest extends BaseApiClient<TimeLimitContentResponse> {
    @Override
    protected TimeLimitContentResponse parseBody(@NonNull String body) throws Exception {
        TimeLimitContentResponse data = gson.fromJson(body, TimeLimitContentResponse.class);
        // Gson gives null for an empty body; that case throws EmptyResponseException so no null
        // result is passed on.
        if (data == null) {
            throw new EmptyResponseException();
        }
        return data;
    }

    public Request<String> request(String url, Map<String, String> params, ResultCallback<TimeLimitContentResponse> callback) {
        // Returns the Volley request that getWithParams gives.
        return getWithParams(url, params, callback);
    }
}
