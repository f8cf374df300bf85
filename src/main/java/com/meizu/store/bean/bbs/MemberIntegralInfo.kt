/*
 * Pairs an optional task list with the two balance totals.
 */
package com.meizu.store.bean.bbs

class MemberIntegralInfo (
    val list: List<MemberIntegralTask>?,
    val mcoin: Int, //魅币
    val mexperience: Int //积分
)
