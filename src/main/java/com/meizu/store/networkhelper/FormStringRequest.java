/*
 * Volley string request that sends a parameter map as the URL query for GET and as a form body for
 * other methods. It builds headers through HeaderBuilder and keeps the response headers so
 * BaseApiClient can pass them on. The constructor fixes where params go, and parseNetworkResponse
 * records the headers before decoding the bytes with an optional fallback charset.
 */
package com.meizu.store.networkhelper;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import base.util.LogUtils;
import header.HeaderBuilder;

/**
 * 表单参数的String请求；GET请求时参数拼接到URL上<br>
 */
 class FormStringRequest extends StringRequest {

    private final Map<String, String> headers;
    private final Map<String, String> params;
    private String charset;
    private Map<String, String> responseHeaders;

    FormStringRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                      Response.Listener<String> listener, Response.ErrorListener errorListener,String charset) {
        // buildUrl runs inside the super call, which must be the first statement, so the URL
        // helpers are static.
        super(method, method == Method.GET ? buildUrl(url, params) : url, listener, errorListener);
        this.charset = charset;
        // For GET the params are already in the URL; null here stops getParams from also sending
        // them as a body.
        this.params = method == Method.GET ? null : params;
        this.headers = headers;
        // 3000 ms initial timeout and up to 3 retries; with Volley's default multiplier of 1, each
        // retry doubles the timeout to 6000, 12000 and then 24000 ms.
        this.setRetryPolicy(new DefaultRetryPolicy(3 * 1000, 3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private static String encodeParams(Map<String, String> params) {
        if (params == null || params.size() <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Pairs are UTF-8 form-encoded and each ends with '&', so {q: "a b"} gives
                // "q=a+b&" with a trailing '&'. A null key or value makes URLEncoder throw
                // NullPointerException, which this catch does not handle.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                sb.append('&');
            }
            return sb.toString();
        } catch (UnsupportedEncodingException uee) {
            LogUtils.e("Encoding not supported: " + "UTF-8", uee);
            return null;
        }
    }

    private static String buildUrl(String url, Map<String, String> params) {
        if (params == null || params.size() <= 0)
            return url;
        return url + "?" + encodeParams(params);
    }

    public Map<String, String> getResponseHeaders() {
        // Null until parseNetworkResponse has run; before that, callers get a new empty map
        // instead of null.
        if(responseHeaders != null) {
            return responseHeaders;
        }
        return new HashMap<String, String>();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return HeaderBuilder.build(headers);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Non-null only for non-GET methods, as set in the constructor; otherwise Volley's default
        // of null means no form body.
        if (params != null) {
            return params;
        }
        return super.getParams();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Stored on Volley's network thread before the result is posted, so the success listener
        // can read it.
        this.responseHeaders = response.headers;
        // With no charset given, StringRequest decodes with the Content-Type charset or Volley's
        // ISO-8859-1 default.
        if (TextUtils.isEmpty(charset)){
            return super.parseNetworkResponse(response);
        }
        String parsed;
        try {
            // The given charset is only a fallback: Content-Type "text/html; charset=GBK" with
            // charset "UTF-8" still decodes as GBK.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, charset));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform's default charset.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
