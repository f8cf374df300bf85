/*
 * The gift record screen gets every load result, whether loading, success or error, through
 * showGiftRecords.
 */
package record

import app.base.BaseView
import app.cache.Result2
import com.meizu.store.net.response.points.GiftPagingData
import com.meizu.store.net.response.points.GiftRecordBean

/**
 * 礼品兑换记录 view 接口定义
 */
interface RecordView : BaseView<RecordPresenter> {
    fun showGiftRecords(result: Result2<GiftPagingData<List<GiftRecordBean>>>)
}
