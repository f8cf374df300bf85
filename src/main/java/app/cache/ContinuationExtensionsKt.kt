package app.cache

import kotlinx.coroutines.n_2

fun <T> n_2<T>.resumeIfActive(data: T) {
    if (this.a()) {
        this.resumeWith(Result.success(data))
    }
}
