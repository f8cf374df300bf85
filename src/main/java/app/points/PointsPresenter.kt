/*
 * Drives the points-centre screen. On start, and only while the network is connected, it issues
 * three requests one after another: the gift display type (whose reply then triggers the gift
 * classify request), the points guide, and the account points with their expiry notice. Each
 * answer is pushed to the view. The guide payload is cached in guideData and flattened into a
 * typed adapter list; banner and exchange taps read from that cache, so they do nothing until it
 * has loaded. Signing in uses its own helper and reports through onSignedIn, and release cancels
 * pending requests on every helper.
 */
package app.points

import network.ApiError
import app.cache.CacheStore
import app.cache.NetworkUtils
import app.cache.PrefKey
import app.store.AppUrl
import app.store.ApiUrl
import app.store.ParamKey
import android.app.Activity
import android.content.Intent
import com.meizu.store.R
import com.meizu.store.activity.WebViewPluginActivity
import com.meizu.store.bean.BaseResponse
import com.meizu.store.login.LoginHelper
import com.meizu.store.net.response.points.AccountPointsBean
import com.meizu.store.net.response.points.GiftClassifyBean
import com.meizu.store.net.response.points.GiftShowTypeBean
import com.meizu.store.net.response.points.PointsAdapterData
import com.meizu.store.net.response.points.PointsCheckInDate
import com.meizu.store.net.response.points.PointsExchange
import com.meizu.store.net.response.points.PointsExchangeItem
import com.meizu.store.net.response.points.PointsGuideData
import com.meizu.store.net.response.points.PointsGuideRecommendResult
import com.meizu.store.net.response.points.PointsGuideResponse
import com.meizu.store.net.response.points.PointsGuideRule
import com.meizu.store.net.response.points.PointsGuideSignState
import com.meizu.store.net.response.points.PointsSignResponse
import com.meizu.store.net.response.points.PointsType
import com.meizu.store.networkhelper.GetAccountPointsNetworkHelper
import com.meizu.store.networkhelper.GetGiftClassifyNetworkHelper
import com.meizu.store.networkhelper.GetPointsGiftUiTypeNetworkHelper
import com.meizu.store.networkhelper.PointsGuideHelper
import com.meizu.store.networkhelper.PointsSignHelper
import com.meizu.store.networkhelper.ResultCallback
import com.meizu.store.screen.points.PointsContract
import com.meizu.store.screen.points.detail.PointsDetailActivity
import com.meizu.store.screen.points.exchange.PointsExchangeActivity
import com.meizu.store.screen.points.record.PointGiftRecordActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 积分中心的presenter实现类
 *
 * 介绍一下接口的数据结构：
 * 1. guideData => 全局接口数据
 * 2. PointsSignResponse => 签到接口的数据
 * 3. BaseResponse<List<GiftClassifyBean>> => 分类接口的数据
 * 4. BaseResponse<GiftShowTypeBean> => 商品列表UI展示类型的接口
 * 5. BaseResponse<AccountPointsBean> => 帐号积分相关属性
 */
class PointsPresenter(private val view: PointsViewContract?) : PointsContract.PointsPresenter {

    private val preferencesLazy: Lazy<CacheStore> = lazy { CacheStore() }
    private var guideNetworkHelper: PointsGuideHelper? = PointsGuideHelper()
    /**
     * Stays null until the first sign() call creates it, so release skips it before then.
     */
    private var signHelper: PointsSignHelper? = null

    private var classifyNetworkHelper: GetGiftClassifyNetworkHelper? = GetGiftClassifyNetworkHelper()
    private var uiTypeNetworkHelper: GetPointsGiftUiTypeNetworkHelper? = GetPointsGiftUiTypeNetworkHelper()
    private var accountPointsNetworkHelper: GetAccountPointsNetworkHelper? = GetAccountPointsNetworkHelper()

    /**
     * Holds the last guide payload shown. It is null until a guide response with data arrives, and
     * it is read by openBanner, exchange and the redraw check in GuideResponseCallback.
     */
    private var guideData: PointsGuideData? = null // 存签到全局信息

    init {
        view!!.setPresenter(this)
    }

    /**
     * Only called from loadGiftShowType's callbacks, so classify results always reach the view
     * after setShowType. It sends just a User-Agent header and no query parameters.
     */
    private fun loadGiftClassify() {
        val header: HashMap<String, String> = hashMapOf()
        header["User-Agent"] = "android_app_mzstore"
        classifyNetworkHelper?.getWithTag(
            ApiUrl.GET_GIFT_CLASSIFY.url,
            header,
            null,
            object : ResultCallback<BaseResponse<List<GiftClassifyBean>>> {
                override fun onFailure(error: ApiError) {
                    view?.showGiftClassify(null)
                }

                override fun onSuccess(data: BaseResponse<List<GiftClassifyBean>>) {
                    if (data.code == 200) {
                        // A non-200 code, a null list or an empty list each give
                        // showGiftClassify(null). Otherwise the view gets the server categories
                        // with a synthetic 全部 entry in front, so 3 server categories yield 4
                        // entries.
                        if (data.data?.size ?: 0 > 0) {
                            val classify: MutableList<GiftClassifyBean> = mutableListOf()
                            val first = GiftClassifyBean("全部", 0, -1)
                            classify.add(first)
                            data.data?.apply {
                                classify.addAll(this)
                                view?.showGiftClassify(classify)
                            }
                        } else {
                            view?.showGiftClassify(null)
                        }
                    } else {
                        view?.showGiftClassify(null)
                    }

                }
            },
            Charsets.UTF_8.toString()
        )
    }

    /**
     * Both outcomes go on to request the classify list, so classify is never fetched before the
     * display type is settled.
     */
    private fun loadGiftShowType() {
        if (uiTypeNetworkHelper == null) {
            uiTypeNetworkHelper = GetPointsGiftUiTypeNetworkHelper()
        }
        uiTypeNetworkHelper?.getWithTag(
            ApiUrl.GET_POINT_GIFT_UI_TYPE.url,
            null,
            null,
            object : ResultCallback<BaseResponse<GiftShowTypeBean>> {
                override fun onFailure(error: ApiError) {
                    // Uses 2 when the request fails; the success branch uses the same value when
                    // data, config or giftShowType is missing.
                    view?.setShowType(2) // 请求失败，使用默认展示类型
                    loadGiftClassify()
                }

                override fun onSuccess(data: BaseResponse<GiftShowTypeBean>) {
                    view?.setShowType(data.data?.config?.giftShowType ?: 2)
                    loadGiftClassify()
                }
            },
            Charsets.UTF_8.toString()
        )
    }

    /**
     * Posts the session id and user id as form parameters; GuideResponseCallback handles the
     * reply.
     */
    private fun loadPointsGuide() {
        val params = HashMap<String, String>()
        params[ParamKey.PARAMS_SID.getName()] = LoginHelper.getSID()
        params[ParamKey.PARAMS_UID.getName()] = LoginHelper.getUID()
        guideNetworkHelper!!.postWithParams(
            ApiUrl.APP_GET_POINTS_GUIDE_URL.url,
            params,
            GuideResponseCallback()
        )
    }

    /**
     * Sends the login cookie. A failure is silent, so the expiry notice simply does not appear.
     */
    private fun loadAccountPoints() {
        val header: HashMap<String, String> = hashMapOf()
        header[ParamKey.PARAMS_COOKIE.getName()] = LoginHelper.getCookiesString()
        accountPointsNetworkHelper?.getWithTag(
            ApiUrl.GET_ACCOUNT_POINTS.url,
            header,
            null,
            object : ResultCallback<BaseResponse<AccountPointsBean>> {
                override fun onFailure(error: ApiError) {
                    // DO NOTHING
                }

                // The notice shows only when willExpireMsg is non-empty and the tip was either
                // never closed or last closed in an earlier calendar year. Because takeIf
                // evaluates its condition left to right, the year check runs only for a non-empty
                // message. Years are compared as four-digit strings in the default locale, so a
                // close stored in any earlier year differs from the current year and the tip
                // returns.
                override fun onSuccess(data: BaseResponse<AccountPointsBean>) {
                    // 上次关闭提示不在今年时才再次提示
                    val shouldShowExpiredTips: () -> Boolean = {
                        val lastCloseTime = CacheStore.get(PrefKey.LAST_CLOSE_POINTS_EXPIRED_TIPS_TIME, -1L)
                        if (lastCloseTime <= 0) {
                            // A missing stored time (default -1) or any non-positive value counts
                            // as never closed.
                            true
                        } else {
                            try {
                                val SDF: DateFormat = SimpleDateFormat("yyyy", Locale.getDefault())
                                val thisYear = SDF.format(Date(System.currentTimeMillis()))
                                val lastYear = SDF.format(Date(lastCloseTime))
                                thisYear != lastYear
                            } catch (e: Exception) {
                                // A formatting exception also lets the tip show.
                                true
                            }
                        }
                    }
                    // 显示过期提示
                    val willExpiredMsg = data.data?.willExpireMsg
                        ?.takeIf { it.isNotEmpty() && shouldShowExpiredTips() }
                    if (willExpiredMsg != null) {
                        view?.showExpiredTips(willExpiredMsg)
                    }
                }
            },
            Charsets.UTF_8.toString()
        )
    }

    /**
     * Stores the current time in milliseconds; loadAccountPoints compares its year with the
     * current one to keep the tip hidden for the rest of that year.
     */
    override fun markExpiredTipsClosed() {
        // 存一个标识，哪天进行过一次关闭，当年就不会弹出来了。
        CacheStore.put(PrefKey.LAST_CLOSE_POINTS_EXPIRED_TIPS_TIME, System.currentTimeMillis())
    }

    /**
     * signHelper is skipped while no sign() call has created it.
     */
    override fun release() {
        guideNetworkHelper?.cancelRequests()
        signHelper?.cancelRequests()
        classifyNetworkHelper?.cancelRequests()
        uiTypeNetworkHelper?.cancelRequests()
        accountPointsNetworkHelper?.cancelRequests()
    }

    /**
     * Posts the session and user ids; SignResponseCallback forwards only a 6000 reply to the view.
     */
    override fun sign() {
        if (signHelper == null) {
            signHelper = PointsSignHelper()
        }
        val params = HashMap<String, String>()
        params[ParamKey.PARAMS_SID.getName()] = LoginHelper.getSID()
        params[ParamKey.PARAMS_UID.getName()] = LoginHelper.getUID()
        signHelper?.postWithParams(
            ApiUrl.APP_GET_POINTS_SIGN_URL.url,
            params,
            SignResponseCallback()
        )

    }

    /**
     * When logged out, login runs first and the record page opens only if the login callback
     * reports success; otherwise nothing opens.
     */
    override fun onRecordClick() {
        val activity = view!!.getActivity()
        if (!LoginHelper.isLoggedIn()) {
            LoginHelper.loginWithSimpleCallback(activity, true) { success, _ ->
                if (success) {
                    activity.startActivity(Intent(activity, PointGiftRecordActivity::class.java))
                }
            }
        } else {
            activity.startActivity(Intent(activity, PointGiftRecordActivity::class.java))
        }
    }

    /**
     * Opens the cached banner url in the web view page and returns without action when guide data,
     * its banner or the banner url is missing.
     */
    override fun openBanner() {
        val currentGuideData: PointsGuideData? = guideData
        if (currentGuideData == null) {
            return
        }
        if (currentGuideData.banner == null) {
            return
        }
        if (currentGuideData.banner.url != null) {
            val activity = view!!.getActivity()
            val intent = Intent(activity, WebViewPluginActivity::class.java)
            intent.putExtra("url", guideData!!.banner.url)
            activity.startActivity(intent)
        }
    }

    /**
     * When offline it returns without loading, so the view keeps whatever it already shows.
     */
    override fun start() {
        val activity: Activity = view!!.getActivity()
        if (NetworkUtils.isNetworkConnected(activity)) {
            loadGiftShowType()
            loadPointsGuide()
            loadAccountPoints()
        }
    }

    override fun openPointsDetail() {
        val activity: Activity = view!!.getActivity()
        activity.startActivity(Intent(activity, PointsDetailActivity::class.java))
    }

    /**
     * The guide's recommends carry no link or id, so there is nothing to open.
     */
    override fun openRecommend(position: Int) {
    }

    /**
     * Opens the exchange page of the guide's exchange item at position; a no-op until guide data
     * has loaded or for a position outside the list.
     */
    override fun exchange(position: Int) {
        val item = guideData?.exchange?.exchangeList?.getOrNull(position) ?: return
        val activity: Activity = view!!.getActivity()
        val intent = Intent(activity, PointsExchangeActivity::class.java)
        intent.putExtra("productId", item.productId)
        intent.putExtra("type", item.type)
        activity.startActivity(intent)
    }

    /**
     * Opens the points rules url in the web view page, titled with the my-points string resource.
     */
    override fun openRules() {
        val activity: Activity = view!!.getActivity()
        val title: String = activity.getString(R.string.points_title_my_points)
        val intent = Intent(activity, WebViewPluginActivity::class.java)
        intent.putExtra("url", AppUrl.APP_POINTS_RULE_URL.url)
        intent.putExtra("title", title)
        activity.startActivity(intent)
    }


    /**
     * Only code 6000 is handled; other codes and failures leave guideData and the screen
     * unchanged.
     */
    private inner class GuideResponseCallback : ResultCallback<PointsGuideResponse> {

        override fun onFailure(error: ApiError) {

        }

        override fun onSuccess(data: PointsGuideResponse) {
            when (data.code) {
                6000 -> {
                    // First usable response: it is cached and published. A null payload leaves
                    // guideData null, so the next response is again treated as the first.
                    if (guideData == null) {
                        guideData = data.data
                        if (guideData != null) {
                            publishPointsPage(
                                totalPoints = guideData!!.totalPoints,
                                signState = guideData!!.signState,
                                rules = guideData!!.rules,
                                bannerUrl = guideData!!.banner.imgUrl,
                                title = guideData!!.recommendList.title,
                                guideRcm = guideData!!.recommendList.resultList,
                                pointsExchange = guideData!!.exchange
                            )
                        }
                        return
                    }
                    // Later responses redraw only when total points or today's signed flag
                    // changed. For example, the same 120 points while still unsigned returns
                    // without touching the view or the cache, even if rules, banner or lists
                    // differ.
                    if (guideData!!.totalPoints == data.data.totalPoints
                        && guideData!!.signState.isTodaySigned == data.data.signState.isTodaySigned
                    ) {
                        return
                    }
                    guideData = data.data
                    publishPointsPage(
                        totalPoints = guideData!!.totalPoints,
                        signState = guideData!!.signState,
                        rules = guideData!!.rules,
                        bannerUrl = guideData!!.banner.imgUrl,
                        title = guideData!!.recommendList.title,
                        guideRcm = guideData!!.recommendList.resultList,
                        pointsExchange = guideData!!.exchange
                    )
                }

                else -> {
                    // DO NOTHING
                }
            }
        }

        /**
         * Builds the adapter list in a fixed order: the info row, an optional day-detail row, the
         * banner, the exchange title and items, the recommend title and items, then a closing
         * no-more row. Both view calls follow.
         */
        private fun publishPointsPage(totalPoints: Long,
                                      signState: PointsGuideSignState,
                                      rules: List<PointsGuideRule>?,
                                      bannerUrl: String,
                                      title: String?,
                                      guideRcm: List<PointsGuideRecommendResult>?,
                                      pointsExchange: PointsExchange?) {
            val dataSet: MutableList<PointsAdapterData> = mutableListOf()
            val checkData = PointsCheckInDate(
                signState,
                rules,
                totalPoints
            )
            dataSet.add(PointsAdapterData(checkData, PointsType.POINTS_INFO))

            // The day-detail row needs at least 7 rules; null or 6 rules skip it, and both rows
            // share the same checkData.
            if (rules != null && rules.size >= 7) {
                dataSet.add(PointsAdapterData(checkData, PointsType.POINTS_DETAIL_DAY))
            }
            dataSet.add(PointsAdapterData(bannerUrl, PointsType.POINTS_BANNER))

            var total = 0
            // The exchange title is added only when it is non-empty. Null exchange items are
            // dropped and not counted, so total is the number of shown items.
            pointsExchange?.apply {
                this.title?.takeIf { it.isNotEmpty() }?.also {
                    val exchangeTitleData = PointsAdapterData(it, PointsType.POINTS_TITLE_VIEW)
                    dataSet.add(exchangeTitleData)
                }
                val pointsGuideExchanges: List<PointsExchangeItem?>? = exchangeList
                pointsGuideExchanges?.forEach {
                    if (it != null) {
                        total++
                        val exchangeData = PointsAdapterData(it, PointsType.POINTS_EXCHANGE_VIEW)
                        dataSet.add(exchangeData)
                    }
                }
            }

            // 补齐为偶数个
            if (total > 0 && total % 2 != 0) {
                // An odd non-zero count gets one empty filler so the cells come out even: 3 items
                // become 3 plus 1 filler, while 0 or 4 items add none.
                dataSet.add(PointsAdapterData(null, PointsType.POINTS_EMPTY_VIEW))
            }

            // 推荐标题
            if (title?.isNotEmpty() == true) {
                val data = PointsAdapterData(title, PointsType.POINTS_TITLE_VIEW)
                dataSet.add(data)
            }
            // 推荐项
            var sum = 0
            // A null recommend list iterates over the empty range. Null entries are skipped
            // without counting, so sum matches the shown items.
            for (i in guideRcm?.indices ?: IntRange.EMPTY) {
                val rcmResult = guideRcm?.get(i)
                if (rcmResult != null) {
                    sum++ // 为了计算奇偶
                    val adapterData = PointsAdapterData(rcmResult, PointsType.POINTS_RECOMMEND_VIEW)
                    dataSet.add(adapterData)
                }
            }
            // 补齐为偶数个
            if (sum > 0 && sum % 2 != 0) {
                // Same padding as for exchanges, driven by sum: 5 recommends get one filler,
                // making 6 cells.
                dataSet.add(PointsAdapterData(null, PointsType.POINTS_EMPTY_VIEW))
            }
            // 没有更多了
            val noMoreData = PointsAdapterData(null, PointsType.POINTS_NO_MORE_VIEW)
            dataSet.add(noMoreData)
            // The list is built even when view is null; it is only delivered when the view exists.
            if (view == null) {
                return
            }
            // showCheckInData receives the whole adapter list, and showPoints then receives the
            // same fields unflattened.
            view.showCheckInData(checkData, dataSet)
            view.showPoints(totalPoints, signState, rules, bannerUrl, title, guideRcm, pointsExchange)
        }

    }

    /**
     * 签到接口回调
     */
    private inner class SignResponseCallback : ResultCallback<PointsSignResponse> {
        override fun onFailure(error: ApiError) {

        }

        override fun onSuccess(data: PointsSignResponse) {
            when (data.code) {
                6000 -> {
                    // Passes the new total and continuous-day count from the sign reply. guideData
                    // is left as it was, so a later guide response with the higher total passes
                    // the change check and redraws.
                    view!!.onSignedIn(data.data.totalPoints, data.data.continuous)
                }

                else -> {
                    // DO NOTHING
                }
            }
        }
    }
}
