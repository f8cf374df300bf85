/*
 * Defines product promotion kinds keyed by an integer code. Only the limit-time, panic-buying and
 * pre-sale kinds carry a remote image URL and a local drawable; the others leave both null.
 */
package app.product.detail

import com.meizu.store.R

/**
 * Codes run from 1 to 6 and match the mapping in PromoTypeHelper.fromCode.
 */
enum class ProductPromoType(val code: Int, val imgUrl: String? = null,
                            val localImgResId: Int? = null) {

    /**
     * 默认活动
     */
    NORMAL(1),

    /**
     * 单品折扣
     */
    NORMAL_DISCOUNT(2),

    /**
     * 限时优惠
     */
    LITMIT_TIME_DISCOUNT(3, "https://openfile.meizu.com/group1/M00/0B/41/Cgbj0WTUUVKAd3DXAALHWtz99JY095.png",
            R.drawable.limit_time_discount_bg),

    /**
     * 秒杀抢购
     */
    PANIC_BUYING(4, "https://openfile.meizu.com/group1/M00/0B/28/Cgbj0GTUUV-AZqRiAAGd6_-H8CA247.png",
            R.drawable.panic_buying_bg),

    /**
     * 预约（预售）
     */
    PRE_SALE(5, "https://openfile.meizu.com/group1/M00/0B/28/Cgbj0GTUUU6AG77oAAG9GH9peB0041.png",
            R.drawable.pre_sale_bg),

    /**
     * 众筹活动
     */
    CROWD_FUNDING(6);

}
