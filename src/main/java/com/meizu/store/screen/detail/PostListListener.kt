/*
 * Receives the outcome of a post-list fetch: the loaded posts or the API error.
 */
package com.meizu.store.screen.detail

import network.ApiError

import com.meizu.store.bean.product.ProductPostBean

interface PostListListener {
    fun onPostsLoaded(postBeanList: List<ProductPostBean>)

    fun onError(exception: ApiError)
}
