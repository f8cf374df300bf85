/*
 * Loads the member's flow records page by page, and the rules URL, and exposes the results as
 * flows for the activity. loadNextPage fetches the page numbered by pageNum, sets pageNum from the
 * server's reply and passes the data to handlePaging. handlePaging turns the records into FlowItem
 * lists and sends them to pageFlow through postPage. A reply for page 0 counts as a refresh and
 * also publishes the experience total, while later pages are appended. loadExplainUrl fetches the
 * configuration and emits the rules URL on urlFlow.
 */
package com.meizu.store.mcode

import paging.PageResult
import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.meizu.store.bean.bbs.IntegralFlowPaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import v4.FlowItem

class MemberMCodeFlowViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Replays up to the three latest page results to each new collector.
     */
    private val pageChannel = MutableSharedFlow<PageResult<FlowItem>>(3)
    val pageFlow = pageChannel.asSharedFlow()
    private val experienceCount = MutableStateFlow<Int>(0)
    private val experienceFlow: StateFlow<Int> = experienceCount.asStateFlow()

    val experience: StateFlow<Int> get() = experienceFlow

    /**
     * The next page to request; it stays 0 until a reply succeeds, so a failed first load retries
     * page 0.
     */
    private var pageNum = 0
    /**
     * There is no replay, so a URL emitted while nobody collects is dropped.
     */
    private val urlChannel = MutableSharedFlow<String>()
    val urlFlow: SharedFlow<String> = urlChannel.asSharedFlow()

    private fun handlePaging(paging: IntegralFlowPaging) {
        if (paging.pageNum == 0) {

            viewModelScope.launch(Dispatchers.Default) {
                experienceCount.emit(paging.mexperience)
            }
            // Records become items of type 1001; an empty first page shows one item of type 1000
            paging.record?.takeIf { it.isNotEmpty() }?.let { records ->
                FlowItem.fromRecords(records, 1001)
            }.let { items ->


                paging.hasMore.let { hasMore ->
                    postPage(
                        PageResult(
                            isSuccess = true,
                            isRefresh = true,
                            hasMore = hasMore,
                            items = items ?: listOf(FlowItem(1000))
                        )
                    )
                }
            }
        } else {
            // A later page reports hasMore only if the server says so and the page has items, so
            // an empty page ends loading; a null record list gives null items, which the activity
            // skips.
            paging.record?.let { records ->
                FlowItem.fromRecords(records, 1001)
            }.let { items ->


                postPage(
                    PageResult(
                        isSuccess = true,
                        isRefresh = false,
                        hasMore = paging.hasMore && !items.isNullOrEmpty(),
                        items = items
                    )
                )
            }
        }
    }

    /**
     * Each result is emitted in its own coroutine, so callers return without waiting for
     * collectors.
     */
    private fun postPage(pageResult: PageResult<FlowItem>) {
        viewModelScope.launch(Dispatchers.Default) {
            pageChannel.emit(pageResult)
        }
    }

    fun loadNextPage() {
        viewModelScope.launch {
            val result = MzBbsSupportApi.getMCodeFlow(pageNum)
            if (!result.success) {

                if (!result.message.isNullOrEmpty()) {
                    Toast.makeText(getApplication<Application>(), result.message, Toast.LENGTH_SHORT).show()
                }
                // isRefresh is true only while no page has loaded, so the activity can tell a
                // failed first load from a failed append.
                postPage(PageResult(isSuccess = false, isRefresh = pageNum == 0))
                return@launch
            }
            val paging = result.data!!
            // For example, a reply for page 2 sets pageNum to 3 for the next call.
            pageNum = paging.pageNum + 1
            handlePaging(paging)
        }
    }

    fun loadExplainUrl() {
        viewModelScope.launch {
            val result = MzBbsSupportApi.getMCodeExplainUrl()
            if (!result.success) {

                if (!result.message.isNullOrEmpty()) {
                    Toast.makeText(getApplication<Application>(), result.message, Toast.LENGTH_SHORT).show()
                }
                return@launch
            }
            val mZonePrivilegeData = result.data
            val url = mZonePrivilegeData?.config?.pointCoinExplainUrl
            // A missing or empty URL is ignored, so the button then does nothing visible.
            if (!url.isNullOrEmpty()) {
                urlChannel.emit(url)
            }
        }
    }
}
