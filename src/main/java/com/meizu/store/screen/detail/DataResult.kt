/*
 * Holds one fetch outcome: a success flag, the result bean or the error, and the detail request
 * that produced it.
 */
package com.meizu.store.screen.detail

import network.ApiError

open class DataResult<out T>(val isSuccess: Boolean, val resultBean: T? = null, val error: ApiError? = null, val detailRequest: DetailRequest? = null)
