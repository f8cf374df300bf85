/*
 * Wraps the product-detail screen's network calls. The detail, review, recommendation and present
 * fetches are suspend functions that turn a callback-based helper into a coroutine through
 * suspendCancellableCoroutine, and their callbacks resume it with a DataResult through
 * resumeIfActive. The post-list and default-address fetches pass their results straight to a
 * listener instead. Each kind of request has its own helper instance, so cancelAll can stop all of
 * them. No cancellation handler is registered, so cancelling a coroutine leaves its HTTP request
 * running until cancelDetailRequest or cancelAll is called.
 */
package com.meizu.store.screen.detail

import app.cache.resumeIfActive
import app.store.ApiUrl
import app.store.ParamKey
import app.product.present.ProductPresentParser
import product.detail.ItemType

import network.ApiError
import exception.EmptyUrlException

import com.android.volley.Request
import com.meizu.store.bean.detail.DetailRecommend
import com.meizu.store.bean.evaluate.ProductEvaluateDetail
import com.meizu.store.bean.evaluate.ProductEvaluateTag
import com.meizu.store.bean.present.ProductPresentBean
import com.meizu.store.bean.product.ProductDetailBean
import com.meizu.store.bean.product.ProductPostBean
import com.meizu.store.login.LoginHelper
import com.meizu.store.net.response.detail.UserDefaultAddressRsp
import com.meizu.store.networkhelper.DetailRecommendNetHelper
import com.meizu.store.networkhelper.GetProductEvaluateListNetHelper
import com.meizu.store.networkhelper.GetProductPostListNetHelper
import com.meizu.store.networkhelper.ProductDetailParser
import com.meizu.store.networkhelper.ResultCallback
import com.meizu.store.networkhelper.UserDefaultAddressRequest

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.text.Charsets

class DetailRepository {
    /**
     * Holds the last detail request sent so cancelDetailRequest can stop it; it is not cleared
     * when that request completes.
     */
    private var pendingRequest: DetailRequest? = null
    private val detailHelper = ProductDetailParser()
    private val recommendHelper = DetailRecommendNetHelper()
    private val addressHelper = UserDefaultAddressRequest()
    private val evaluateHelper = GetProductEvaluateListNetHelper()
    private val postHelper = GetProductPostListNetHelper()
    private val presentHelper = ProductPresentParser()
    /**
     * Set by fetchRecommendations to its newest request; cancelAll cancels it along with
     * recommendHelper.
     */
    private var activeRequest: Request<String>? = null
    fun cancelDetailRequest() {
        // Only the newest detail request can be reached here; an earlier one that pendingRequest
        // has replaced keeps running.
        pendingRequest?.request?.cancel()
    }

    fun cancelAll() {
        cancelDetailRequest()
        detailHelper.cancelRequests()
        activeRequest?.cancel()
        recommendHelper.cancelRequests()
        addressHelper.cancelRequests()
        evaluateHelper.cancelRequests()
        postHelper.cancelRequests()
        presentHelper.cancelRequests()
    }

    /**
     * Picks the URL in one of three ways. A travel item's id is appended to the travel detail URL.
     * A non-empty params map with a known paramType is merged into the form and selects the item
     * or SKU endpoint. Anything else falls back to the request's own url. For example, a SKU
     * paramType with params {skuId=1} posts version=5500 and skuId=1 to GET_DETAIL_SKU.
     */
    suspend fun fetchDetail(detailRequest: DetailRequest) = suspendCancellableCoroutine<DataResult<ProductDetailBean>> { cont ->
        val form = HashMap<String, String>().apply {
            put("version", "5500")
        }
        val url: String? = if (detailRequest.isTravel) {
            // checkNotNull throws IllegalStateException when a travel request has no item, before
            // anything is sent.
            ApiUrl.APP_TRAVEL_DETAIL_URL.url + checkNotNull(detailRequest.item).itemId
        } else {
            val param = detailRequest.params
            if (!param.isNullOrEmpty() && ItemType.isKnownValue(detailRequest.paramType)) {
                form.putAll(param)
                if (ItemType.ITEM.matches(detailRequest.paramType)) {
                    ApiUrl.GET_DETAIL_ITEM.url
                } else if (ItemType.SKU.matches(detailRequest.paramType)) {
                    ApiUrl.GET_DETAIL_SKU.url
                } else {
                    // A known type that is neither ITEM nor SKU yields no URL and ends in the
                    // empty-URL failure below.
                    null
                }
            } else {
                detailRequest.url
            }
        }
        // A null or empty URL resumes at once with a failed result, and no request is sent.
        if (url.isNullOrEmpty()) {
            val error = EmptyUrlException("url为空")
            cont.resumeIfActive(DataResult(false, error = error, detailRequest = detailRequest))
            return@suspendCancellableCoroutine
        }
        // Stores the request on the DetailRequest and keeps the DetailRequest in pendingRequest,
        // so cancelDetailRequest can reach it.
        detailRequest.request = detailHelper.postWithParams(url, form, ProductDetailCallback(cont, detailRequest))
        pendingRequest = detailRequest
    }

    /**
     * Tags both outcomes with the originating DetailRequest so the caller can tell which request
     * answered.
     */
    class ProductDetailCallback(private val cont: CancellableContinuation<DataResult<ProductDetailBean>>, private val request: DetailRequest) :
        ResultCallback<ProductDetailBean> {
        override fun onSuccess(data: ProductDetailBean) {
            cont.resumeIfActive(DataResult(true, data, detailRequest = request))
        }

        override fun onFailure(error: ApiError) {
            cont.resumeIfActive(DataResult(false, error = error, detailRequest = request))
        }

    }

    /**
     * Requests the first page of reviews with tagId -1 and sends the login cookie as a header.
     */
    suspend fun fetchEvaluateDetail(itemId: Int) = suspendCancellableCoroutine<DataResult<ProductEvaluateDetail>> { cont ->
        val headers = HashMap<String, String>()
        val params = HashMap<String, String>()
        headers[ParamKey.PARAMS_COOKIE.getName()] = LoginHelper.getCookiesString()
        params["pageNum"] = "1"
        params["tagId"] = "-1"
        params["itemId"] = itemId.toString()
        evaluateHelper.getWithParamsAndHeaders(ApiUrl.GET_PRODUCT_EVALUATE.url, headers, params, EvaluateDetailCallback(cont))
    }

    class EvaluateDetailCallback(private val cont: CancellableContinuation<DataResult<ProductEvaluateDetail>>) : ResultCallback<ProductEvaluateDetail> {
        /**
         * Sorts tags from the highest count to the lowest, because p1 and p0 are passed to
         * compareValues in swapped order.
         */
        class TagCountComparator : Comparator<ProductEvaluateTag> {
            override fun compare(p0: ProductEvaluateTag, p1: ProductEvaluateTag): Int {
                return compareValues(p1.count, p0.count)
            }
        }

        /**
         * Trims the response before resuming. For example, tags with (tagId, count) pairs (-1,50),
         * (1,3), (2,9), (3,7), (4,1), (5,5) lose the tagId -1 entry, sort to counts 9,7,5,3,1 and
         * keep 9,7,5,3. A null tag list or content list stays null.
         */
        override fun onSuccess(data: ProductEvaluateDetail) {
            // 只显示按照评价数降序排的前 4 个标签
            // filter 掉无效的类型（tagId < 0）
            val tags = data.hotReviewTagStatistics?.filter {
                it.tagId >= 0
            }?.sortedWith(TagCountComparator())?.take(4)

            // 只取前 5 条评价
            val contents = data.content?.take(5)

            // copy keeps every other field of the response unchanged.
            val detail = data.copy(
                hotReviewTagStatistics = tags,
                content = contents
            )
            cont.resumeIfActive(SuccessResult(detail))
        }

        override fun onFailure(error: ApiError) {
            cont.resumeIfActive(ErrorResult(error))
        }

    }

    /**
     * Formats ids into the post-list URL and passes the result to the listener rather than to a
     * coroutine; only postHelper.cancelRequests in cancelAll can stop this request.
     */
    fun fetchPostList(ids: String?, callback: PostListListener?) {
        val form = HashMap<String, String>().apply {
            put("version", "5500")
        }
        val url = String.format(ApiUrl.PRODUCT_DETIAIL_POST.url, ids)
        postHelper.getWithParamsAndHeaders(url, null, form, PostListCallback(callback))
    }

    class PostListCallback(private val listener: PostListListener?) : ResultCallback<List<ProductPostBean>> {
        override fun onSuccess(data: List<ProductPostBean>) {
            // A null listener drops the result.
            listener?.onPostsLoaded(data)
        }

        override fun onFailure(error: ApiError) {
            error.printStackTrace()
            listener?.onError(error)
        }
    }

    /**
     * Each call replaces activeRequest, so only the newest recommendation request is kept.
     */
    suspend fun fetchRecommendations(itemId: Int) = suspendCancellableCoroutine<DataResult<List<DetailRecommend>>> { cont ->
        val params = HashMap<String, String>()
        params[ParamKey.ITEM_ID.getName()] = itemId.toString()
        activeRequest = recommendHelper.getWithParams(ApiUrl.DETAIL_RECOMMEND.url, params, RecommendCallback(cont))
    }

    class RecommendCallback(private val cont: CancellableContinuation<DataResult<List<DetailRecommend>>>) : ResultCallback<List<DetailRecommend>?> {
        override fun onSuccess(data: List<DetailRecommend>) {
            cont.resumeIfActive(SuccessResult(data))
        }

        override fun onFailure(error: ApiError) {
            cont.resumeIfActive(ErrorResult(error))
        }
    }

    /**
     * Drops null SKU ids, and if none remain it resumes with an empty success without sending
     * anything. Otherwise it joins the ids with commas, so [3, null, 7] sends skuId=3,7 with an
     * empty header map.
     */
    suspend fun fetchPresents(skuIds: List<Int?>) = suspendCancellableCoroutine<DataResult<List<ProductPresentBean>>> { cont ->
        val validIds = skuIds.filterNotNull()
        if (validIds.isNotEmpty()) {
            val header = HashMap<String, String>()
            var ids: String = ""
            run loop@{
                validIds.forEachIndexed { index, i ->
                    ids += i
                    // Adds a comma after every id except the last.
                    if (index < validIds.size - 1) {
                        ids += ","
                    }
                }
            }
            val params = HashMap<String, String>()
            params["skuId"] = ids
            presentHelper.getWithParamsAndHeaders(ApiUrl.PRODUCT_DETAIL_PRESENT.url, header, params, PresentCallback(cont))
        } else {
            cont.resumeIfActive(SuccessResult(emptyList<ProductPresentBean>()))
        }
    }

    class PresentCallback(private val cont: CancellableContinuation<DataResult<List<ProductPresentBean>>>) : ResultCallback<List<ProductPresentBean>> {
        override fun onSuccess(data: List<ProductPresentBean>) {
            cont.resumeIfActive(SuccessResult(data))
        }

        override fun onFailure(error: ApiError) {
            cont.resumeIfActive(ErrorResult(error))
        }
    }

    /**
     * Sends the login cookie header and no query params; the listener receives the address bean
     * from the response, and a null listener drops the outcome.
     */
    fun fetchDefaultAddress(callback: AddressListener?) {
        val headers = HashMap<String, String>()
        headers[ParamKey.PARAMS_COOKIE.getName()] = LoginHelper.getCookiesString()
        addressHelper.getWithParamsAndHeaders(ApiUrl.GET_USER_DEFAULT_ADDRESS.url, headers, null, AddressCallback(callback))
    }

    class AddressCallback(private val listener: AddressListener?) : ResultCallback<UserDefaultAddressRsp> {
        override fun onSuccess(data: UserDefaultAddressRsp) {
            listener?.onAddressLoaded(data.data)
        }

        override fun onFailure(error: ApiError) {
            listener?.onError(error)
        }
    }
}
