package com.meizu.store.net.response.points

/**
 * Points of the account; willExpireMsg tells of points about to expire.
 */
data class AccountPointsBean(val willExpireMsg: String? = null)
