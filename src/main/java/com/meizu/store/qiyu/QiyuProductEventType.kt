/*
 * Integer event types in order info; PRODUCT selects product cards.
 */
package com.meizu.store.qiyu

@Retention(AnnotationRetention.RUNTIME)
annotation class QiyuProductEventType {
    companion object {
        const val ORDER = 1
        const val PRODUCT = 2
    }
}
