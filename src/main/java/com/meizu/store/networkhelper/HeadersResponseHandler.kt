/*
 * Callback that receives the parsed data along with the response headers.
 */
package com.meizu.store.networkhelper

interface HeadersResponseHandler<T> : ResultCallback<T> {
    fun deliver(data: T, headers: Map<String, String?>)
}
