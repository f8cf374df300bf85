package com.meizu.store.newhome2.bean

/**
 * State of a screen's data: loading, loaded, or failed with an error code.
 */
sealed class Resource<T>(val data: T? = null, val errorCode: Int = 0) {
    class Loading<T> : Resource<T>()
    class Success<T>(data: T) : Resource<T>(data)
    class DataError<T>(errorCode: Int) : Resource<T>(null, errorCode)
}
