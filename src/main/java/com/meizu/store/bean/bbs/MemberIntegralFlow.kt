package com.meizu.store.bean.bbs

/**
 * This is a plain class, so it has no generated equals, hashCode or copy.
 */
class MemberIntegralFlow(
    val date: String, //操作时间
    val point: Int, //积分
    val remark: String //积分类型
)
