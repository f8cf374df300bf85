/*
 * Presenter for the points gift detail page: it loads the gift detail and the user's default
 * address and sends an exchange request, each through its own network helper with the same cookie
 * and user-agent headers. Each answer reaches the view as a Result2. A failed request becomes an
 * error with -1 and the error's message. For detail and exchange, a server code other than 200
 * becomes an error with that code and message. A null view drops every result; a non-null view is
 * given this presenter on construction.
 */
package finance

import app.cache.Result2
import app.store.ApiUrl
import app.store.ParamKey
import com.meizu.store.bean.BaseResponse
import com.meizu.store.login.LoginHelper
import com.meizu.store.net.response.detail.UserDefaultAddressRsp
import com.meizu.store.net.response.points.GiftDetailBean
import com.meizu.store.net.response.points.GiftExchangeRequestBean
import com.meizu.store.networkhelper.ExchangeGiftNetworkHelper
import com.meizu.store.networkhelper.GetGiftDetailNetworkHelper
import com.meizu.store.networkhelper.ResultCallback
import com.meizu.store.networkhelper.UserDefaultAddressRequest
import network.ApiError

/**
 * 积分礼品详情 presenter：礼品详情、默认地址与兑换请求。
 */
class PointGiftDetailPresenter(private val view: PointGiftDetailView?) : UpdateFlowHelper {

    private val detailHelper = GetGiftDetailNetworkHelper()
    private val addressHelper = UserDefaultAddressRequest()
    private val exchangeHelper = ExchangeGiftNetworkHelper()

    init {
        view?.setPresenter(this)
    }

    /**
     * Built again for each request, so the cookie is read from the login state at the time of the
     * call.
     */
    private fun header(): HashMap<String, String> {
        val header = HashMap<String, String>()
        header[ParamKey.PARAMS_COOKIE.getName()] = LoginHelper.getCookiesString()
        header["User-Agent"] = "android_app_mzstore"
        return header
    }

    override fun loadGiftDetail(goodsId: Int) {
        // The goods id fills the url pattern's placeholder as text.
        detailHelper.getWithTag(String.format(ApiUrl.GET_POINTS_GIFT_DETAIL.url, goodsId.toString()), header(), null,
            object : ResultCallback<BaseResponse<GiftDetailBean>> {
                override fun onFailure(error: ApiError) {
                    view?.onGiftDetailResult(Result2.ErrorResult(-1, error.message))
                }

                override fun onSuccess(data: BaseResponse<GiftDetailBean>) {
                    if (data.code == 200) {
                        // Only the detail result carries the response's timestamp along with its
                        // data.
                        view?.onGiftDetailResult(Result2.SuccessResult(data.data, data.timestamp))
                    } else {
                        view?.onGiftDetailResult(Result2.ErrorResult(data.code, data.msg))
                    }
                }
            }, Charsets.UTF_8.toString())
    }

    override fun loadDefaultAddress() {
        // 未登录时没有默认地址
        if (!LoginHelper.isLoggedIn()) {
            // Returns without calling the view, so a logged-out user's page gets no address result
            // at all.
            return
        }
        addressHelper.getWithTag(ApiUrl.GET_USER_DEFAULT_ADDRESS.url, header(), null,
            object : ResultCallback<UserDefaultAddressRsp> {
                override fun onFailure(error: ApiError) {
                    view?.onAddressResult(Result2.ErrorResult(-1, error.message))
                }

                override fun onSuccess(data: UserDefaultAddressRsp) {
                    // The response code is not checked here; any parsed response is passed on as
                    // success.
                    view?.onAddressResult(Result2.SuccessResult(data.data))
                }
            }, Charsets.UTF_8.toString())
    }

    override fun submitExchange(request: GiftExchangeRequestBean) {
        // The view hears of the exchange before the request is sent, so it can show it as in
        // progress until the answer replaces that state.
        view?.onExchangeResult(Result2.NonComparableResult())
        exchangeHelper.postJsonWithTag(ApiUrl.EXCHANGE_POINTS_GIFT.url, header(), request,
            object : ResultCallback<BaseResponse<Any>> {
                override fun onFailure(error: ApiError) {
                    view?.onExchangeResult(Result2.ErrorResult(-1, error.message))
                }

                override fun onSuccess(data: BaseResponse<Any>) {
                    if (data.code == 200) {
                        view?.onExchangeResult(Result2.SuccessResult(data.data))
                    } else {
                        view?.onExchangeResult(Result2.ErrorResult(data.code, data.msg))
                    }
                }
            }, Charsets.UTF_8.toString())
    }
}
