/*
 * Runs paged place searches for the address screen and keeps their inputs and outcome in one
 * State. search first stores the keyword, point and page with loading set. It then runs the query
 * off the main thread and writes either a failure flag or the new result list and a has-more flag.
 * loadPage reads the stored keyword and point back from State to pick the next page, so it depends
 * on an earlier search having stored them. A reply whose page, keyword or point no longer match
 * State is discarded.
 */
package com.meizu.store.address

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.cache.Result2
import app.ui.model.UiState
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.meizu.store.arch.StateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import poi.PlaceSearch

class AddressSearchViewModel(application: Application) :
    StateViewModel<AddressSearchViewModel.State>(application) {

    companion object {}

    /**
     * 搜索界面的数据载体
     */
    data class State(
        val searchKeyword: String?,
        val searchLatLon: LatLonPoint?,
        val searchResult: List<PoiItemV2>?,
        val searchHasMore: Boolean,
        val searchLoading: Boolean,
        val searchFailure: Boolean,
        val searchPage: Int
    ) : UiState

    /**
     * Starts on page 1 with no keyword, point or results, and searchHasMore is true before any
     * reply has arrived.
     */
    override fun createInitialState(): State {
        return State(
            searchKeyword = null,
            searchLatLon = null,
            searchResult = null,
            searchHasMore = true,
            searchLoading = false,
            searchFailure = false,
            searchPage = 1
        )
    }

    /**
     * Runs on Dispatchers.Default and never throws: any Exception becomes a Result2 with success
     * false plus its message and throwable, so callers only branch on success.
     */
    private suspend fun searchPoi(
        keyword: String?,
        latlon: LatLonPoint?,
        pageNum: Int
    ): Result2<ArrayList<PoiItemV2>> = withContext(Dispatchers.Default) {
        return@withContext try {
            val query = PlaceSearch.Query(
                keyword,
                "",
                ""
            ).apply {
                // 每页20个poi
                setPageSize(20)
                // 当前页码
                setPageNum(pageNum)
            }
            val searcher = PlaceSearch(getApplication<Application>(), query)
            // Without a point the query is not given a bound at all, so only the keyword narrows
            // it.
            if (latlon != null) {
                searcher.setBound(PlaceSearch.Bound(latlon, 1000, true))
            }
            val result = searcher.search()
            Result2(
                success = true,
                data = result.pois()
            )
        } catch (e: Exception) {
            Result2(
                success = false,
                message = e.message,
                throwable = e
            )
        }
    }

    fun search(keyword: String?, latlon: LatLonPoint?, page: Int) {
        viewModelScope.launch {
            // 搜索前更新 state
            updateState(SearchUpdate) {
                copy(
                    searchKeyword = keyword,
                    searchLatLon = latlon,
                    searchLoading = true,
                    searchFailure = false,
                    searchPage = page
                )
            }

            // Suspends here while State already shows loading, so other calls to search may update
            // State before this returns.
            val result = searchPoi(keyword, latlon, page)
            // 网络请求耗时，此处判断下 state 是否有变化，如果变化忽略当前结果
            val current = currentState
            // Drop this result if another search changed the page, keyword or point while it ran,
            // so a slow reply cannot overwrite newer state.
            if (current.searchPage != page || current.searchKeyword != keyword ||
                current.searchLatLon != latlon
            ) {
                return@launch
            }
            // 搜索失败处理
            if (result.success.not()) {
                // The old searchResult and searchHasMore are kept; searchPage stays at the failed
                // page so loadPage(false) asks for it again.
                updateState(SearchUpdate) {
                    copy(
                        searchLoading = false,
                        searchFailure = true,
                        searchPage = page
                    )
                }
                return@launch
            }
            // 搜索成功刷新 list
            updateState(SearchUpdate) {
                // searchResult is replaced by this page's items rather than added to the earlier
                // ones.
                copy(
                    searchResult = result.data,
                    searchHasMore = (result.data?.size ?: 0) >= 20,
                    searchLoading = false,
                    searchFailure = false,
                    searchPage = page
                )
            }
        }
    }

    /**
     * Example: after page 2 succeeds, loadPage(false) requests page 3; if page 3 then fails,
     * loadPage(false) requests 3 again; loadPage(true) always requests page 1 with the stored
     * keyword and point.
     */
    fun loadPage(resetPage: Boolean) {
        val current = currentState
        // 上次失败时重试同一页，否则加载下一页
        val page = if (resetPage.not()) {
            if (current.searchFailure) {
                current.searchPage
            } else {
                current.searchPage + 1
            }
        } else 1
        search(current.searchKeyword, current.searchLatLon, page)
    }
}
