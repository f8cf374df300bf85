/*
 * Source-retained annotation grouping the string keys for the two point types.
 */
package com.meizu.store.bean.bbs

@Retention(AnnotationRetention.SOURCE)
annotation class MemberIntegralType {
    companion object {
        //积分类型 M_COIN-魅币 M_EXPERIENCE-积分
        const val TYPE_M_COIN = "M_COIN"
        const val TYPE_M_CODE = "M_EXPERIENCE"
    }
}
