/*
 * Parses a membership reply and returns its userLevel object. It accepts only code 6000 and a
 * present userLevel, and throws ErrorCodeException or EmptyResponseException otherwise. Before
 * returning, it turns the levelRight map into a list of MembershipEquityBean and stores that list
 * on equity, so callers read the list form.
 */
package com.meizu.store.networkhelper

import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.userpresent.MembershipEquityBean
import com.meizu.store.net.response.userpresent.MembershipInfoBean
import com.meizu.store.net.response.userpresent.MembershipInfoResp
import exception.EmptyResponseException
import exception.ErrorCodeException

class GetMembershipNetworkHelper: BaseApiClient<MembershipInfoBean>() {
    override fun parseBody(response: String): MembershipInfoBean {
        val type = GetMembershipNetworkHelperTypeToken().type
        val data = GsonUtils.fromJsonByType<BaseResponse<MembershipInfoResp>>(response, type)
        // Success here is 6000, not the 200 checked by other helpers in this package, so a reply
        // with code 200 throws ErrorCodeException.
        if (data.code != 6000) {
            throw ErrorCodeException()
        }

        if (data.data == null || data.data?.userLevel == null) {
            throw EmptyResponseException()
        }

        data.data?.userLevel?.let {
            // A null levelRight leaves equity untouched. Otherwise each map entry becomes one bean
            // from its key and value, so two entries give a two-item list.
            it.levelRight?.let { levelRight ->
                val equityList = levelRight.entries.map { entry ->
                    MembershipEquityBean(entry.key, entry.value)
                }
                it.equity = equityList
            }
        }

        // The userLevel check above guarantees a non-null value at this point.
        return data.data?.userLevel!!
    }

}
