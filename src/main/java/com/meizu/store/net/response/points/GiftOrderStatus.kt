/*
 * Lists the two shipping states a gift order reports, as string constants.
 */
package com.meizu.store.net.response.points

@Retention(AnnotationRetention.RUNTIME)
annotation class GiftOrderStatus {
    companion object {
        const val SHIPPED = "SHIPPED"
        const val NOT_SHIPPED = "NOT_SHIPPED"
    }
}
