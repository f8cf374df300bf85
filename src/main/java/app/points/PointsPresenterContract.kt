package app.points

/**
 * 积分中心 presenter 接口定义
 */
interface PointsPresenterContract {
    fun start()

    fun release()

    /** 今日签到 */
    fun sign()

    /** 兑换记录 */
    fun onRecordClick()

    fun openBanner()

    /** 积分规则 */
    fun openRules()

    /** 记下关闭积分过期提示的时间 */
    fun markExpiredTipsClosed()
}
