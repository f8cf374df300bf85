package com.meizu.store.networkhelper

import base.rx.Response

class CheckAccountCancelHelper: BaseApiClient<Response<Boolean>>() {
    override fun disposeResponse(response: String): Response<Boolean> {
        // No null or success check is made here; the caller gets whatever parsing returns.
        val type = CheckAccountCancelHelperTypeToken().type
        return H2.e_2().l<Response<Boolean>>(response, type)
    }
}
