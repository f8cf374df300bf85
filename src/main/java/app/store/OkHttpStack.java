/*
 * Adapts Volley's HTTP stack to OkHttp. executeRequest copies a Volley request's URL, headers,
 * method and body into an OkHttp request and runs it synchronously on the calling thread. It then
 * wraps the status, headers, length and body stream in Volley's HttpResponse. Each call derives a
 * client whose connect, read and write timeouts all equal the request's timeout.
 */
package app.store;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An {@link BaseHttpStack} based on {@link okhttp3.OkHttpClient}.
 */
public class OkHttpStack extends BaseHttpStack {

    /**
     * The base client; each request builds a derived client from it with newBuilder, which OkHttp
     * lets share the connection pool.
     */
    private OkHttpClient client;

    /**
     * Create a OkHttpStack with the given OkHttpClient.
     */
    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    private static RequestBody createRequestBody(Request request) throws AuthFailureError {
        final byte[] body = request.getBody();
        // A missing body becomes an empty one with no content type, because OkHttp needs a body
        // object for POST, PUT and PATCH.
        if (body == null) return RequestBody.create(null, new byte[0]);

        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    private List<com.android.volley.Header> toHeaderList(okhttp3.Headers headers) {
        List<com.android.volley.Header> headerList = new ArrayList<>();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            // Headers with a null name are skipped; values are copied as they are, and repeated
            // names stay as separate entries.
            if (name == null)
                continue;
            headerList.add(new Header(name, value));
        }
        return headerList;
    }

    private static void applyMethod(okhttp3.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST: {
                byte[] postBody = request.getBody();
                // Only a non-null body switches this legacy method to POST; otherwise no method is
                // set and the builder keeps OkHttp's default GET.
                if (postBody != null) {
                    // Prepare output. There is no need to set Content-Length explicitly as it will be set by
                    // okhttp internally.
                    builder.post(RequestBody.create(
                            MediaType.parse(request.getBodyContentType()), postBody));
                }
                break;
            }
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.POST:
                builder.post(createRequestBody(request));
                break;
            case Request.Method.PUT:
                builder.put(createRequestBody(request));
                break;
            case Request.Method.DELETE:
                builder.delete(createRequestBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(createRequestBody(request));
                break;
            // Any method code outside Volley's constants is rejected before a call is made.
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        OkHttpClient.Builder builder = client.newBuilder();
        int timeoutMs = request.getTimeoutMs();
        builder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeoutMs, TimeUnit.MILLISECONDS);

        okhttp3.Request.Builder clientRequest = new okhttp3.Request.Builder();
        // The request URL goes through StoreServerRedirect.rewrite, and OkHttp connects to
        // whatever that call returns.
        clientRequest.url(StoreServerRedirect.rewrite(request.getUrl()));

        Map<String, String> headers = request.getHeaders();
        for (final String name : headers.keySet()) {
            clientRequest.addHeader(name, headers.get(name));
        }
        // Additional headers are added after the request's own, and addHeader appends rather than
        // replaces, so a name present in both is sent twice.
        for (final String name : additionalHeaders.keySet()) {
            clientRequest.addHeader(name, additionalHeaders.get(name));
        }

        applyMethod(clientRequest, request);

        okhttp3.Request okhttp3Request = clientRequest.build();

        // execute() blocks until the response headers arrive and throws IOException on network
        // failure or timeout; the body stream stays open for Volley to read.
        Response okhttp3Response = builder.build().newCall(okhttp3Request).execute();

        int statusCode = okhttp3Response.code();
        ResponseBody responseBody = okhttp3Response.body();
        InputStream content = responseBody == null ? null : responseBody.byteStream();
        // OkHttp reports -1 for an unknown length, which is passed on unchanged; a missing body
        // gives a null stream and a length of 0.
        int contentLength = responseBody == null ? 0 : (int) responseBody.contentLength();

        return new HttpResponse(statusCode, toHeaderList(okhttp3Response.headers()), contentLength, content);
    }
}
