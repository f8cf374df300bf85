/*
 * Sends Volley requests through the application's shared RequestQueue and turns each raw string
 * response into a typed entity T for a ResultCallback. The get and post helpers all go through
 * enqueueRequest with a FormStringRequest, while the postJson variants serialize a body object and
 * send a JsonBodyRequest. Both paths end in parseAndDeliverWithParams on success or in
 * dispatchError on a Volley error. Subclasses supply parseBody, and an empty body, a null entity
 * or any throwable raised along the way reaches onFailure as an ApiError. Every request is tagged
 * with this client's hashCode so cancelRequests can find it.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.store.application.MApplication;

import java.util.Map;

import json.JsonConverter;
import network.ApiError;
import errors.EmptyBodyException;
import exception.EmptyResponseException;
import network.NetworkException;
import errors.UnknownRequestException;

public abstract class BaseApiClient<T> {

    protected JsonConverter gson;
    /**
     * Shared across clients, so requests from many clients sit in it together and only the tag
     * tells them apart.
     */
    private RequestQueue requestQueue;
    /**
     * Normalizes any failure to an ApiError: an ApiError passes through, and anything else, such
     * as a parsing exception, is wrapped in UnknownRequestException. With a null callback the
     * failure is dropped.
     */
    private void dispatchError(@NonNull final Throwable failure, ResultCallback<T> notifiedCallback) {
        final ApiError exp;
        if (failure instanceof ApiError) {
            exp = (ApiError) failure;
        } else {
            exp = new UnknownRequestException(failure);
        }

        if (notifiedCallback != null) {
            notifiedCallback.onFailure(exp);
        }
    }

    private Request<String> enqueueRequest(int method, String url, Map<String, String> headers, Map<String,
            String> params, ResultCallback<T> callback, String tag) {

        // A one-slot array lets the anonymous listener reach the request, which does not exist yet
        // when the listener is built and cannot be captured from its own initializer.
        final FormStringRequest[] holder = new FormStringRequest[1];

        // The last argument, called tag here, is FormStringRequest's fallback response charset,
        // not the Volley tag.
        FormStringRequest request = new FormStringRequest(method, url, params, headers,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Headers come from the request in holder;
                        // FormStringRequest.parseNetworkResponse stores them before Volley
                        // delivers the body.
                        parseAndDeliverWithParams(response, holder[0].getResponseHeaders(), callback);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dispatchError(new NetworkException(error), callback);
            }
        }, tag);

        // Replaces the tag with this client's hashCode so cancelRequests can match the request.
        request.setTag(this.hashCode());
        // Set before the request is queued so holder[0] is never null when onResponse reads it.
        holder[0] = request;
        requestQueue.add(request);

        return request;
    }

    private void parseAndDeliver(String response, ResultCallback<T> notifiedCallback) {
        // Used by the JSON-body paths, which keep no response headers, so a HeadersResponseHandler
        // callback receives null headers there.
        parseAndDeliverWithParams(response, null, notifiedCallback);
    }

    private void parseAndDeliverWithParams(String response, Map<String, String> headers, ResultCallback<T> notifiedCallback) {
        try {
            // A null or zero-length body fails as EmptyBodyException before parseBody runs, which
            // is why parseBody can assume a non-empty string.
            if (response == null || response.length() < 1) {
                throw new EmptyBodyException();
            }
            T entity = parseBody(response);
            if (entity == null) {
                throw new EmptyResponseException();
            }
            if (notifiedCallback != null) {
                // onSuccess runs before the headers delivery, and both sit inside the try, so an
                // exception thrown by either is caught and also sent to the same callback's
                // onFailure.
                notifiedCallback.onSuccess(entity);

                // 回调实现了HeadersResponseHandler时，同时返回响应头
                if (notifiedCallback instanceof HeadersResponseHandler) {
                    ((HeadersResponseHandler) notifiedCallback).deliver(entity, headers);
                }
            }
        } catch (Throwable t) {
            // Catching Throwable means Errors as well as exceptions from parsing or the callback
            // end up as an ApiError.
            dispatchError(t, notifiedCallback);
        }
    }
    /**
     * GET 请求封装
     */
    public Request<String> get(String url, ResultCallback<T> callback) {
        return getWithParamsAndHeaders(url, null, null, callback);
    }

    public Request<String> getWithParams(String url, Map<String, String> params, ResultCallback<T> callback) {
        return getWithParamsAndHeaders(url, null, params, callback);
    }

    /**
     * 有Header的Get请求
     */
    public Request<String> getWithParamsAndHeaders(String url, Map<String, String> headers, Map<String, String> params, ResultCallback<T> callback) {
        // A null charset makes FormStringRequest fall back to Volley's default string decoding.
        return enqueueRequest(Request.Method.GET, url, headers, params, callback, null);
    }

    /**
     * 指定响应字符集的Get请求
     * @param tag 响应字符集
     */
    public Request<String> getWithTag(String url, Map<String, String> headers, Map<String, String> params,
                                      ResultCallback<T> callback, String tag) {
        return enqueueRequest(Request.Method.GET, url, headers, params, callback, tag);
    }

    /**
     * POST请求封装
     */
    public Request<String> post(String url, ResultCallback<T> callback) {
        return postWithParamsAndHeaders(url, null, null, callback);
    }

    public Request<String> postWithParams(String url, Map<String, String> params, ResultCallback<T> callback) {
        return postWithParamsAndHeaders(url, null, params, callback);
    }

    /**
     * 有Header的Post请求
     */
    public Request<String> postWithParamsAndHeaders(String url, Map<String, String> headers, Map<String, String> params, ResultCallback<T> callback) {
        // For POST the params travel in the form body through getParams, not in the URL.
        return enqueueRequest(Request.Method.POST, url, headers, params, callback, null);
    }

    /**
     * 指定响应字符集的Post请求
     * @param tag 响应字符集
     */
    public Request<String> postWithTag(String url, Map<String, String> headers, Map<String, String> params,
                                       ResultCallback<T> callback, String tag) {
        return enqueueRequest(Request.Method.POST, url, headers, params, callback, tag);
    }
    /**
     * post json object
     *
     * @param body      the body object
     */
    public Request<String> postJson(String url, Object body, ResultCallback<T> callback) {
        // Serialization happens before the request exists and outside any try, so a converter
        // error is thrown to the caller instead of reaching the callback.
        String jsonRequest = gson.toJson(body);
        Request<String> request = new JsonBodyRequest(Request.Method.POST, url, jsonRequest,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        parseAndDeliver(response, callback);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dispatchError(new NetworkException(error), callback);
            }
        });

        // Uses the same hashCode tag as enqueueRequest, so cancelRequests covers JSON requests
        // too.
        request.setTag(this.hashCode());
        requestQueue.add(request);
        return request;
    }
    /**
     * post json object headers
     * @param body      the body object
     */
    public Request<String> postJsonWithHeaders(String url, Object body, Map<String, String> headers,ResultCallback<T> callback) {
        String jsonRequest = gson.toJson(body);
        Request<String> request = new JsonBodyRequest(Request.Method.POST, url,
                jsonRequest, headers, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                parseAndDeliver(response, callback);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dispatchError(new NetworkException(error), callback);
            }
        });

        request.setTag(this.hashCode());
        requestQueue.add(request);
        return request;
    }
    /**
     * post json object headers charset
     * @param body      the body object
     * @param tag       响应字符集
     */
    public Request<String> postJsonWithTag(String url, Map<String, String> headers, Object body, ResultCallback<T> callback, String tag) {
        // In this signature headers come before body, unlike in postJsonWithHeaders; tag becomes
        // JsonBodyRequest's fallback charset.
        String jsonRequest = gson.toJson(body);
        Request<String> request = new JsonBodyRequest(Request.Method.POST, url, jsonRequest ,headers,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        parseAndDeliver(response, callback);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dispatchError(new NetworkException(error), callback);
            }
        }, tag);

        request.setTag(this.hashCode());
        requestQueue.add(request);
        return request;
    }
    /**
     * 解析HTTP响应body，并返回相应的实体对象。
     * 注意：不要返回null，否则会被当作返回了空响应体
     *
     * @param body
     *            HTTP 响应body
     */
    protected abstract T parseBody(@NonNull String body) throws Exception;
    /**
     * 取消以本client的hashCode()为tag的异步请求
     */
    public void cancelRequests() {
        // The queue compares tags by reference, and each boxing of hashCode() may give a new
        // Integer, so the tag is matched by value.
        final Integer tag = this.hashCode();
        // The filter runs over every queued request, other clients' included, and cancels those
        // whose tag equals this client's hash.
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return tag.equals(request.getTag());
            }
        });
    }
    public BaseApiClient(){
        // The queue is captured once here, and every request and cancelRequests use this same
        // instance.
        requestQueue = MApplication.getRequestQueue();
        gson = new JsonConverter();
    }

}
