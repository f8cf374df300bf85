/*
 * Turns a reply body into a TimeLimitProgressResponse with the base client's gson; request passes
 * url, parameters and callback to getWithParams and returns the Volley request that call makes.
 */
package request;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.meizu.store.net.response.timelimitpurchase.TimeLimitProgressResponse;
import com.meizu.store.networkhelper.BaseApiClient;
import com.meizu.store.networkhelper.ResultCallback;

import java.util.Map;

import exception.EmptyResponseException;

/**
 * GET request of the time-limited sale that parses a {@link TimeLimitProgressResponse}.
 */
public class ProgressRequest extends BaseApiClient<TimeLimitProgressResponse> {
    @Override
    protected TimeLimitProgressResponse parseBody(@NonNull String body) throws Exception {
        TimeLimitProgressResponse data = gson.fromJson(body, TimeLimitProgressResponse.class);
        // Gson yields null for an empty body; throwing here turns that into a failure instead of a
        // null result.
        if (data == null) {
            throw new EmptyResponseException();
        }
        return data;
    }

    public Request<String> request(String url, Map<String, String> params, ResultCallback<TimeLimitProgressResponse> callback) {
        return getWithParams(url, params, callback);
    }
}
