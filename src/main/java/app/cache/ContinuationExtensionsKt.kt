/*
 * Resumes a coroutine continuation with a value only while it is still active.
 */
package app.cache

import kotlinx.coroutines.CancellableContinuation

fun <T> CancellableContinuation<T>.resumeIfActive(data: T) {
    // The isActive check means a continuation that is cancelled or already resumed is left alone,
    // so resuming it twice does not throw.
    if (this.isActive) {
        this.resumeWith(Result.success(data))
    }
}
