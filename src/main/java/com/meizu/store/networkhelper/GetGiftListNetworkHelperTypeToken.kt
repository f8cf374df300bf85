/*
 * Supplies BaseResponse<GiftListBean>. The trailing ? is Kotlin-only and invisible to Gson.
 */
package com.meizu.store.networkhelper

import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.points.GiftListBean

class GetGiftListNetworkHelperTypeToken : TypeToken<BaseResponse<GiftListBean>?>() {
}
