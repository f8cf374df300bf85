package record

/**
 * 礼品兑换记录 presenter 接口定义
 */
interface RecordPresenter {
    /** 加载第 pageIndex 页兑换记录，页码从 0 开始 */
    fun loadRecords(pageIndex: Int)

    fun release()
}
