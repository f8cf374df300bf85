/*
 * Fetches one page of points-exchange gifts for the fixed classifyId and hands the outcome to the
 * view as a Result2. The constructor registers itself with the view. Each loadGiftList call builds
 * fresh cookie headers and paging parameters, then sends them through a single network helper. The
 * callback maps the reply into a success or error result. start does nothing, so the view drives
 * loading page by page.
 */
package app.points

import network.ApiError
import app.cache.Result2
import app.store.ApiUrl
import app.store.ParamKey
import com.meizu.store.bean.BaseResponse
import com.meizu.store.login.LoginHelper
import com.meizu.store.net.response.points.GiftListBean
import com.meizu.store.networkhelper.GetGiftListNetworkHelper
import com.meizu.store.networkhelper.ResultCallback

class GiftListPresenterImpl(mView: GiftListView?,
                            private val classifyId:Int): GiftListPresenter {

    private val view: GiftListView?

    private var networkHelper: GetGiftListNetworkHelper? = null

    /**
     * Registers with the view during construction, so the view holds its presenter before it
     * issues any page request.
     */
    init {
        view = mView
        @Suppress("LeakingThis")
        view?.setPresenter(this)
    }


    /**
     * Nothing to do: the view asks for each page through loadGiftList.
     */
    override fun start() {
    }

    /**
     * The helper is created on the first call and reused for later pages. currentPage, pageSize
     * and classifyId are all sent as decimal strings.
     */
    override fun loadGiftList(currentPage: Int, pageSize: Int) {
        if (networkHelper == null) {
            networkHelper = GetGiftListNetworkHelper()
        }
        val header = HashMap<String, String>()
        header[ParamKey.PARAMS_COOKIE.getName()] = LoginHelper.getCookiesString()
        header["android-app-version-code"] = "50000012"
        header["User-Agent"] = "android_app_mzstore"
        val params = HashMap<String, String>()
        params["currentPage"] = currentPage.toString()
        params["pageSize"] = pageSize.toString()
        params["classifyId"] = classifyId.toString()

        networkHelper?.getWithTag(ApiUrl.GET_POINTS_GIFT_LIST.url, header ,params, object : ResultCallback<BaseResponse<GiftListBean>> {
            // A transport failure reaches the view as ErrorResult with code -1 and no message.
            override fun onFailure(error: ApiError) {
                view?.showGiftList(Result2.ErrorResult(-1))
            }

            override fun onSuccess(data: BaseResponse<GiftListBean>) {
                // Only code 200 counts as success. The success result can still carry a null
                // pageList when the response has no data.
                if(data.code == 200){
                    view?.showGiftList(Result2.SuccessResult(data.data?.pageList))
                }else{
                    view?.showGiftList(Result2.ErrorResult(data.code, data.msg))
                }
            }
        }, Charsets.UTF_8.toString())
    }


}
