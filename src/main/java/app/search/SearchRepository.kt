/*
 * Loads search keywords by fetching guide words first, then hot words only when guide words are
 * missing or the caller forces them. Both network callbacks are wrapped as suspend functions that
 * resume with null on failure. The steps in loadSearchKeyWords therefore run one after another on
 * the IO scope and report to the listener on the main thread. The latest guide-word result stays
 * readable in guideWordResponse, and cancel() tears down the shared scope.
 */
package app.search

import app.cache.resumeIfActive
import app.store.ApiUrl
import network.ApiError
import com.meizu.store.bean.BaseResponse
import com.meizu.store.bean.search.HotWordBean
import com.meizu.store.net.response.search.HotWordsResponse
import com.meizu.store.net.response.search.SearchGuideWordResponse
import com.meizu.store.net.response.search.SearchKeyWordBean
import com.meizu.store.networkhelper.GetSearchGuideWordsHelper
import com.meizu.store.networkhelper.HotWordsParser
import com.meizu.store.networkhelper.WeakCallback
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

class SearchRepository {

    /**
     * Each helper is built lazily, on the first request that needs it.
     */
    private val guideWordHelperLazy = lazy { GetSearchGuideWordsHelper() }
    private val requestHelperLazy = lazy { HotWordsParser() }

    private val requestHelper: HotWordsParser
        get() = requestHelperLazy.value

    private val guideWordsHelper: GetSearchGuideWordsHelper
        get() = guideWordHelperLazy.value

    /**
     * Every load shares this scope. After cancel() cancels it, new launches in this scope do not
     * run.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)


    /**
     * Written from the IO coroutine on each load, and set to null when the guide request fails.
     */
    var guideWordResponse: SearchGuideWordResponse? = null
        private set


    interface SearchKeyWordListener {
        fun onResult(result: SearchKeyWordBean)
    }

    private suspend fun fetchHotWords(): List<HotWordBean>? {
        // Resumes with the keywords on success and with null on any API error, so the caller sees
        // a failure as null.
        return suspendCancellableCoroutine { cont ->
            requestHelper.post(ApiUrl.APP_GET_HOT_WORD_DATA_URL.url, object : WeakCallback<SearchRepository, HotWordsResponse>(this) {
                override fun onSuccessBound(r: SearchRepository, data: HotWordsResponse) {
                    cont.resumeIfActive(data.keywords)
                }

                override fun onErrorBound(r: SearchRepository, error: ApiError) {
                    cont.resumeIfActive(null)
                }

            })
        }
    }

    private suspend fun fetchGuideWords(): SearchGuideWordResponse? {
        return suspendCancellableCoroutine { cont ->
            guideWordsHelper.get(ApiUrl.APP_GET_SEARCH_GUIDE_URL.url, object : WeakCallback<SearchRepository, BaseResponse<SearchGuideWordResponse>>(this) {
                override fun onSuccessBound(r: SearchRepository, data: BaseResponse<SearchGuideWordResponse>) {
                    // Only a body code equal to HTTP_OK (200) counts as success. For example, a
                    // body code of 500 yields null, the same as a network error.
                    if (data.code != HttpURLConnection.HTTP_OK) {
                        cont.resumeIfActive(null)
                    } else {
                        cont.resumeIfActive(data.data)
                    }
                }

                override fun onErrorBound(r: SearchRepository, error: ApiError) {
                    cont.resumeIfActive(null)
                }
            })
        }
    }

    fun loadSearchKeyWords(forceHotWords: Boolean, callback: SearchKeyWordListener) {
        coroutineScope.launch {
            // Exceptions from the fetch are caught and turned into null, so the hot-word fallback
            // still runs.
            val guideRes = try {
                fetchGuideWords()
            } catch (e: Exception) {
                null
            }
            guideWordResponse = guideRes
            // Guide words alone are enough unless hot words are forced
            if (guideRes != null && !forceHotWords) {
                withContext(Dispatchers.Main) {
                    callback.onResult(SearchKeyWordBean(guideRes, null))
                }
                return@launch
            }
            // Reached when guide words failed or forceHotWords is true. For example, a failed
            // guide fetch with forceHotWords false reports (null, hot words).
            val hotRes = try {
                fetchHotWords()
            } catch (e: Exception) {
                null
            }
            // Either part of the result may be null, and the listener is called on the main
            // thread.
            withContext(Dispatchers.Main) {
                callback.onResult(SearchKeyWordBean(guideRes, hotRes))
            }

        }
    }

    fun cancel() {
        coroutineScope.cancel()
    }

}
