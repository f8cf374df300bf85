/*
 * Volley request whose body is a prebuilt JSON string and whose response comes back as raw text,
 * decoded with an optional fallback charset. BaseApiClient's postJson methods create it and parse
 * the text themselves. It keeps no response headers and sets no retry policy of its own.
 */
package com.meizu.store.networkhelper;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import header.HeaderBuilder;

class JsonBodyRequest extends JsonRequest<String> {

    /**
     * Null when the first constructor is used; HeaderBuilder.build receives it either way.
     */
    private final Map<String, String> headers;
    private  String charset = null;

    JsonBodyRequest(int method, String url, String jsonRequest,
                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // JsonRequest sends jsonRequest as the body, encoded as UTF-8, with a JSON content type.
        super(method, url,jsonRequest, listener, errorListener);
        this.headers = null;
    }

    JsonBodyRequest(int method, String url, String jsonRequest, Map<String, String> headers,
                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url,jsonRequest, listener, errorListener);
        this.headers = headers;
    }

    JsonBodyRequest(int method, String url, String jsonRequest, Map<String, String> headers,
                    Response.Listener<String> listener, Response.ErrorListener errorListener,String charset) {
        super(method, url,jsonRequest, listener, errorListener);
        this.charset = charset;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return HeaderBuilder.build(headers);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // A given charset is used only when Content-Type names none.
            if (charset != null && !charset.isEmpty()){
                parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, charset));
            }else {
                // With no charset given, Volley's parseCharset defaults to ISO-8859-1 when
                // Content-Type names none.
                parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            }

        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform's default charset.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
