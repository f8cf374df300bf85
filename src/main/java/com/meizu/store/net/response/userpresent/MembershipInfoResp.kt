/*
 * Pairs a user id with that user's level details.
 */
package com.meizu.store.net.response.userpresent

class MembershipInfoResp(val userId: Long, val userLevel: MembershipInfoBean)
