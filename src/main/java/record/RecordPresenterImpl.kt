/*
 * Fetches gift exchange records in pages of ten, sending the user's cookies, and gives every
 * outcome to the view as a Result2. Each loadRecords call sends one request through a
 * GetGiftRecordNetworkHelper that is made on first use and then reused. release cancels that
 * helper's requests. The view may be null, and then results go nowhere.
 */
package record

import app.cache.Result2
import app.store.ApiUrl
import app.store.ParamKey
import com.meizu.store.bean.BaseResponse
import com.meizu.store.login.LoginHelper
import com.meizu.store.net.response.points.GiftPagingData
import com.meizu.store.net.response.points.GiftRecordBean
import com.meizu.store.networkhelper.GetGiftRecordNetworkHelper
import com.meizu.store.networkhelper.ResultCallback
import network.ApiError

/**
 * Loads the gift exchange records page by page; the first page shows the loading state.
 */
class RecordPresenterImpl(private val view: RecordView?) : RecordPresenter {

    private var networkHelper: GetGiftRecordNetworkHelper? = null

    private val pageSize = 10

    init {
        @Suppress("LeakingThis")
        view?.setPresenter(this)
    }

    override fun loadRecords(pageIndex: Int) {
        if (networkHelper == null) {
            networkHelper = GetGiftRecordNetworkHelper()
        }
        if (pageIndex == 0) {
            // Only page 0 pushes a NonComparableResult before the request.
            view?.showGiftRecords(Result2.NonComparableResult())
        }
        val header = HashMap<String, String>()
        header[ParamKey.PARAMS_COOKIE.getName()] = LoginHelper.getCookiesString()
        header["User-Agent"] = "android_app_mzstore"
        val params = HashMap<String, String>()
        // Both values are sent as strings; page 2 sends currentPage 2 and pageSize 10.
        params["currentPage"] = pageIndex.toString()
        params["pageSize"] = pageSize.toString()
        networkHelper?.getWithTag(ApiUrl.GET_POINT_GIFT_RECORD.url, header, params,
            object : ResultCallback<BaseResponse<GiftPagingData<List<GiftRecordBean>>>> {
                override fun onFailure(error: ApiError) {
                    // A failed request is reported with code -1 and the error's message.
                    view?.showGiftRecords(Result2.ErrorResult(-1, error.message))
                }

                override fun onSuccess(data: BaseResponse<GiftPagingData<List<GiftRecordBean>>>) {
                    // Only code 200 counts as success. Any other code reaches the view along with
                    // the server's code and message.
                    if (data.code == 200) {
                        view?.showGiftRecords(Result2.SuccessResult(data.data))
                    } else {
                        view?.showGiftRecords(Result2.ErrorResult(data.code, data.msg))
                    }
                }
            }, Charsets.UTF_8.toString())
    }

    override fun release() {
        networkHelper?.cancelRequests()
    }
}
