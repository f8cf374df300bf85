/*
 * Supplies BaseResponse<MembershipInfoResp>. The membership helper parses that envelope and then
 * returns only its userLevel.
 */
package com.meizu.store.networkhelper

import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.userpresent.MembershipInfoResp

class GetMembershipNetworkHelperTypeToken : TypeToken<BaseResponse<MembershipInfoResp>?>() {
}
