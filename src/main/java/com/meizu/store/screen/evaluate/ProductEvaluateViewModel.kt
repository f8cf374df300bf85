/*
 * Loads a product's reviews page by page for one item and tag filter, and publishes each outcome
 * as an EvaluateState through LiveData. setItemAndTag must run before loadPage, or loading reports
 * failure without a request. Page 1 yields a ListState: a header entry with tags and good rate,
 * then the reviews or an EmptyItem. Later pages yield a ContentState with just the new reviews.
 * Tag selection and likes produce ItemChange notices for individual rows.
 */
package com.meizu.store.screen.evaluate

import android.app.Activity
import android.app.Application
import androidx.annotation.IntRange
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.ItemChange
import app.cache.Logger
import app.store.ApiUrl
import app.store.ParamKey
import com.meizu.store.bean.evaluate.ProductEvaluateContent
import com.meizu.store.bean.evaluate.ProductEvaluateDetail
import com.meizu.store.bean.evaluate.ProductEvaluateTag
import com.meizu.store.login.LoginHelper
import com.meizu.store.networkhelper.GetProductEvaluateListNetHelper
import com.meizu.store.networkhelper.ProductEvaluateLikeNetHelper
import com.meizu.store.networkhelper.ResultCallback
import evaluate.NoCollectionItem as EmptyItem
import network.ApiError

class ProductEvaluateViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Incremented on every request; each callback compares the value it captured, so only the
     * newest request updates state. Example: page 1 runs as request 1, a reload runs as request 2,
     * and a late reply to 1 is dropped.
     */
    private var requestId = 0
    private var currentPage = 0
    /**
     * Server cursor from the last successful page, sent with the next page and cleared whenever
     * page 1 is requested.
     */
    private var lastMark: String? = null
    private var itemId: String? = null
    /**
     * Tag id passed in by setItemAndTag, used only while no tag object is selected yet.
     */
    private var selectedTagId = -1
    private var detail: ProductEvaluateDetail? = null
    private var tags: List<ProductEvaluateTag>? = null
    private var selectedTag: ProductEvaluateTag? = null
    private val state = MutableLiveData<EvaluateState>()

    /**
     * The selected tag object takes priority over the id passed in.
     */
    private val tagId: Int
        get() = selectedTag?.tagId ?: selectedTagId

    fun getState(): LiveData<EvaluateState> = state

    /**
     * Gives 0 before tags have loaded and -1 when no tag matches.
     */
    fun indexOfSelectedTag() = if (tags != null) {
        tags!!.indexOfFirst { it.tagId == tagId }
    } else 0

    fun isSelected(data: ProductEvaluateTag): Boolean = selectedTag == data

    fun loadPage(@IntRange(from = 1) page: Int) {
        if (itemId == null) {
            state.value = EvaluateState.ListState(null, false, false)
            return
        }

        if (page == 1) {
            lastMark = null
        }

        // Captured once so the request's tag parameter cannot change while building it.
        val tagId = tagId
        requestId += 1
        val requestNum = requestId
        GetProductEvaluateListNetHelper().getWithParamsAndHeaders(ApiUrl.GET_PRODUCT_EVALUATE.url, mutableMapOf(
            ParamKey.PARAMS_COOKIE.getName() to LoginHelper.getCookiesString()
        ), mutableMapOf(
            "pageNum" to page.toString(),
            "pageSize" to "20",
            "tagId" to tagId.toString(),
            "itemId" to itemId!!
        ).apply {
            lastMark?.let {
                put("lastMark", it)
            }
        }, object : ResultCallback<ProductEvaluateDetail> {
            override fun onSuccess(data: ProductEvaluateDetail) {
                // Ignore responses of requests that have since been superseded.
                if (requestNum != requestId) return
                detail = data
                // Only the first successful reply sets the tag list, so it stays stable across
                // later reloads.
                if (tags == null) tags = data.hotReviewTagStatistics
                currentPage = page
                lastMark = data.lastMark
                // Further pages carry only their own reviews, for the view to append.
                if (page > 1) {
                    state.value =
                        EvaluateState.ContentState(data.content, true, data.hasMore, null)
                    return
                }

                val contents = data.content
                // With neither reviews nor tags, an empty successful list is shown with no header.
                if (contents.isNullOrEmpty() && (tags == null || tags!!.isEmpty())) {
                    state.value = EvaluateState.ListState(emptyList(), true, false)
                    return
                }

                val totals = mutableListOf<Any>()
                // Without tags the header holds only the good rate, if any; with tags a default
                // selection is made: the tag matching selectedTagId, else the first.
                if (tags == null || tags!!.isEmpty()) {
                    if (!data.goodRate.isNullOrEmpty()) {
                        totals.add(ProductEvaluateDetail(goodRate = data.goodRate))
                    }
                } else {
                    if (selectedTag == null) {
                        selectedTag = tags?.firstOrNull { it.tagId == selectedTagId }
                            ?: tags?.firstOrNull()
                    }
                    totals.add(ProductEvaluateDetail(hotReviewTagStatistics = tags, goodRate = data.goodRate))
                }

                // Example: tags plus 3 reviews give 4 entries, the header then the reviews; with
                // no reviews the header is followed by EmptyItem.
                val visualContent = data.content
                if (visualContent.isNullOrEmpty()) {
                    totals.add(EmptyItem())
                } else {
                    totals.addAll(visualContent)
                }
                state.value = EvaluateState.ListState(totals, true, data.hasMore)
            }

            override fun onFailure(exception: ApiError) {
                if (requestNum != requestId) return
                // The failure state matches the page, so a failed later page leaves the existing
                // list in place.
                if (page == 1) {
                    state.value =
                        EvaluateState.ListState(null, false, false, "数据请求失败")
                } else {
                    state.value =
                        EvaluateState.ContentState(null, false, false, "数据请求失败")
                }
            }
        })
    }

    /**
     * currentPage advances only on success, so a failed next page is retried with the same number.
     */
    fun loadNextPage() = loadPage(currentPage + 1)

    /**
     * Returns null before tags load or when the selected tag is picked again. Example: tag 2
     * selected and index 0 chosen gives a change for positions 0 and 2.
     */
    fun selectTagAt(index: Int): ItemChange? {
        val list = tags ?: return null
        var change: ItemChange? = null
        val holdTag = selectedTag
        if (holdTag == null) {
            selectedTag = list.getOrNull(index)
            change = ItemChange.SingleItemChange(index, "change")
        } else {
            val holdIndex = list.indexOf(holdTag)
            if (holdIndex != null && holdIndex != index) {
                selectedTag = list.getOrNull(index)
                change =
                    ItemChange.ListItemChange(listOf(index, holdIndex), "change")
            }
        }
        return change
    }

    /**
     * Sets parameters only; loadPage(1) must be called to fetch with them.
     */
    fun setItemAndTag(itemId: String?, tagId: Int) {
        this.itemId = itemId
        this.selectedTagId = tagId
    }

    fun likeEvaluate(activity: Activity, position: Int, data: ProductEvaluateContent) {
        LoginHelper.runIfLoggedIn(activity) { toggleLike(data, this, position) }
    }

    private fun toggleLike(
        data: ProductEvaluateContent,
        viewModel: ProductEvaluateViewModel,
        position: Int
    ) {
        // A null like flag counts as not liked, so the request asks to like; the URL ends with the
        // review id and the new value.
        val liked = data.liked != true
        val url = ApiUrl.SETTING_LIKE_EVALUATE.url + "/" + data.reviewId + "/" + liked
        Logger.logDebugTagged("ProductEvaluateLikeNetHelper", "request url:$url")
        ProductEvaluateLikeNetHelper().postWithParamsAndHeaders(
            url,
            mutableMapOf(
                ParamKey.PARAMS_COOKIE.getName() to LoginHelper.getCookiesString()
            ),
            emptyMap(),
            null
        )
        // The item changes at once, without waiting for the request's result; the count never
        // drops below 0.
        data.liked = liked
        data.likeNum = maxOf(0, if (data.liked == true) data.likeNum + 1 else data.likeNum - 1)
        viewModel.state.value = EvaluateState.EventState(ItemChange.SingleItemChange(position, "change"))
    }

    companion object
}
