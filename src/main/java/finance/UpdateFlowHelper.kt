package finance

import com.meizu.store.net.response.points.GiftExchangeRequestBean

/**
 * What the points gift detail page asks of its presenter.
 */
interface UpdateFlowHelper {
    fun loadGiftDetail(goodsId: Int)

    fun loadDefaultAddress()

    fun submitExchange(request: GiftExchangeRequestBean)
}
