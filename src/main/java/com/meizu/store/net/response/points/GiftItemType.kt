/*
 * Defines the gift item kinds as string constants inside an annotation that is kept at runtime.
 */
package com.meizu.store.net.response.points

/**
 * 礼品类型：虚拟、实物、优惠卡卷、签到补卡卷
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class GiftItemType {
    companion object {
        const val FICTITIOUS = "FICTITIOUS"
        const val SUBSTANCE = "SUBSTANCE"
        const val CARD_COUPON = "CARD_COUPON"
        const val SINGIN_COMPLEMENT_CARD = "SINGIN_COMPLEMENT_CARD"
    }
}
