package app.points

import app.base.BasePresenter

/**
 * 积分兑换列表 presenter 接口定义
 */
interface GiftListPresenter : BasePresenter {
    /**
     * 加载积分兑换商品列表
     *
     * @param currentPage 当前页
     *
     * @param pageSize 每页项目
     *
     */
    fun loadGiftList(currentPage: Int, pageSize: Int)
}
