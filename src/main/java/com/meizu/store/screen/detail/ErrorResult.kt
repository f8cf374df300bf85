/*
 * Failure-shaped DataResult with only the error set; the success flag is false and the bean and
 * detail request stay null.
 */
package com.meizu.store.screen.detail

import network.ApiError

class ErrorResult<out T>(error: ApiError?) : DataResult<T>(false, null, error)
