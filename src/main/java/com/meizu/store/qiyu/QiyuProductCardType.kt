/*
 * Integer card types; the product card uses PRODUCT or ORDER.
 */
package com.meizu.store.qiyu

@Retention(AnnotationRetention.RUNTIME)
annotation class QiyuProductCardType {
    companion object {
        const val PRODUCT = 0
        const val ORDER = 1
        const val CUSTOM = 2

    }
}
