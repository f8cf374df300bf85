/*
 * Generic outcome holder with a success flag, data, error code, message, timestamp and throwable.
 * Its nested subclasses preset the success flag for success, error and never-equal results.
 */
package app.cache

import kotlin.random.Random

open class Result2<T>(
    val success: Boolean = false,
    val data: T? = null,
    /**
     * 错误码
     */
    private val code: Int = 0,
    /**
     * 错误信息
     */
    val message: String? = null,
    val timestamp: Long? = null,
    private val throwable: Throwable? = null
) {

    /**
     * 成功结果
     */
    class SuccessResult<T>(data: T?, timestamp: Long? = null) : Result2<T>(true, data, timestamp = timestamp)

    /**
     * 失败结果
     */
    class ErrorResult<T>(errorCode: Int, errorMsg: String? = null, throwable: Throwable? = null) :
        Result2<T>(false, code = errorCode, message = errorMsg, throwable = throwable)


    /**
     * Compares unequal to everything, itself included, and returns a new random hash on each call.
     * Equality-based deduplication therefore never treats two instances, or the same one twice, as
     * equal.
     */
    class NonComparableResult<T>(data: T? = null) : Result2<T>(false, data) {
        override fun equals(other: Any?) = false

        override fun hashCode(): Int {
            return Random.nextInt()
        }
    }

    companion object {

    }

}
