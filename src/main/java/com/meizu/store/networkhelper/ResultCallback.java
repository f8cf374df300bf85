package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

/**
 * Reports one API call's outcome, either a non-null result or an ApiError.
 */
public interface ResultCallback<T> {

    void onSuccess(@NonNull T result);

    void onFailure(@NonNull NetworkException.ApiError error);
}
