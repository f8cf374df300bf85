package app.points

import app.cache.Result2
import com.meizu.store.net.response.points.GiftListItem
import com.meizu.store.net.response.points.GiftPagingData
import app.base.BaseView

/**
 * 积分兑换列表 view 接口定义
 */
interface GiftListView : BaseView<GiftListPresenter> {
    /**
     * 展示积分兑换列表
     */
    fun showGiftList(result: Result2<GiftPagingData<List<GiftListItem>>>)
}
