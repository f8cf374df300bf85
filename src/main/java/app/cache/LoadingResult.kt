/*
 * A Result2 that also carries an isLoading flag and a progress value; the parent's timestamp is
 * left null.
 */
package app.cache

class LoadingResult<T>(
    success: Boolean = false,
    data: T? = null,
    code: Int = 0,
    message: String? = null,
    throwable: Throwable? = null,
    val isLoading: Boolean = false,
    private val progress: Int = 0
) : Result2<T>(success, data, code, message, throwable = throwable)
