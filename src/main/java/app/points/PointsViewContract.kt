/*
 * Declares what the points center presenter calls on its view: check-in data and the sign-in
 * result, the gift classification, the expiry tip and the gift list's show type. setPresenter
 * pairs it with a PointsPresenterContract, and the presenter gets its Activity through
 * getActivity.
 */
package app.points

import android.app.Activity
import com.meizu.store.net.response.points.GiftClassifyBean
import com.meizu.store.net.response.points.PointsAdapterData
import com.meizu.store.net.response.points.PointsCheckInDate
import com.meizu.store.net.response.points.PointsExchange
import com.meizu.store.net.response.points.PointsGuideRecommendResult
import com.meizu.store.net.response.points.PointsGuideRule
import com.meizu.store.net.response.points.PointsGuideSignState

/**
 * 积分中心 view 接口定义
 */
interface PointsViewContract {
    fun setPresenter(presenter: PointsPresenterContract?)

    fun getActivity(): Activity

    /** 礼品列表的展示类型，2 为两列网格 */
    fun setShowType(type: Int)

    /**
     * JvmSuppressWildcards keeps the Java signature free of ? extends wildcards on the list
     * parameter, so Java classes can implement it with a plain List type.
     */
    @JvmSuppressWildcards
    fun showCheckInData(checkInData: PointsCheckInDate?, adapterData: List<PointsAdapterData>?)

    /**
     * Both values go to the view together once a sign-in completes.
     */
    fun onSignedIn(totalPoints: Long, continuous: Int)

    /** 签到页的各部分，供按部分展示的页面使用 */
    @JvmSuppressWildcards
    fun showPoints(totalPoints: Long, signState: PointsGuideSignState, list: List<PointsGuideRule>?, bannerUrl: String,
                   recommendTitle: String?, results: List<PointsGuideRecommendResult>?, pointsExchange: PointsExchange?) {
    }

    fun showGiftClassify(classifyBeans: List<GiftClassifyBean>?)

    fun showExpiredTips(tips: String?)
}
