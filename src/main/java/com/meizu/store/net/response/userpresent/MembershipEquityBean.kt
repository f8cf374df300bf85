/*
 * Pairs a nullable description with a nullable icon string, compared by value as a data class.
 */
package com.meizu.store.net.response.userpresent

data class MembershipEquityBean(val desc: String?, val icon: String?)
