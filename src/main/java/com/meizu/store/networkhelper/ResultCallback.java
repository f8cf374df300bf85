/*
 * Receives a request's outcome, either a non-null result or a non-null ApiError.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;
import network.ApiError;

public interface ResultCallback<T> {

    void onSuccess(@NonNull T result);

    void onFailure(@NonNull ApiError error);
}
