/*
 * Holds a level, experience counts, a max-level flag and nullable display fields.
 */
package com.meizu.store.net.response.userpresent

class MembershipInfoBean(
    val level: Int,
    val levelDesc: String?,
    val levelBgUrl: String?,
    val currExp: Int,
    val nextLevelExp: Int,
    val maxLevel: Boolean,
    val actionUrl: String?,
    val levelRight: Map<String, String>?
) {
    /**
     * Not a constructor parameter: it starts empty and can be reassigned after construction.
     */
    var equity: List<MembershipEquityBean> = emptyList()
}
