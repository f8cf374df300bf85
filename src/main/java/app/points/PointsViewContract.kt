package app.points

import android.app.Activity
import com.meizu.store.net.response.points.GiftClassifyBean
import com.meizu.store.net.response.points.PointsAdapterData
import com.meizu.store.net.response.points.PointsCheckInDate

/**
 * 积分中心 view 接口定义
 */
interface PointsViewContract {
    fun setPresenter(presenter: PointsPresenterContract?)

    fun getActivity(): Activity

    /** 礼品列表的展示类型，2 为两列网格 */
    fun setShowType(type: Int)

    fun showCheckInData(checkInData: PointsCheckInDate?, adapterData: List<PointsAdapterData>?)

    fun onSignedIn(totalPoints: Long, continuous: Int)

    fun showGiftClassify(classifyBeans: List<GiftClassifyBean>?)

    fun showExpiredTips(tips: String?)
}
