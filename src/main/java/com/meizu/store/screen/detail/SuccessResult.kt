package com.meizu.store.screen.detail

/**
 * A successful fetch with its payload.
 */
class SuccessResult<out T>(data: T) : DataResult<T>(true, data)
