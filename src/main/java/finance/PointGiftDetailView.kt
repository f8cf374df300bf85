/*
 * Callbacks through which the presenter hands the gift detail page its results, each as a Result2.
 * The presenter calls setPresenter from its own init.
 */
package finance

import app.cache.Result2
import com.meizu.store.bean.address.UserAddressBean
import com.meizu.store.net.response.points.GiftDetailBean

/**
 * 积分礼品详情 view 接口定义
 */
interface PointGiftDetailView {
    fun setPresenter(presenter: UpdateFlowHelper)

    fun onGiftDetailResult(result: Result2<GiftDetailBean>)

    fun onAddressResult(result: Result2<UserAddressBean>)

    /** 兑换中为 NonComparableResult，之后为成功或失败 */
    fun onExchangeResult(result: Result2<Any>)
}
