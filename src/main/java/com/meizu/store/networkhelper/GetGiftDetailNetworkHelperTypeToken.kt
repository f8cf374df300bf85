/*
 * Supplies BaseResponse<GiftDetailBean>. The trailing ? is Kotlin-only and invisible to Gson.
 */
package com.meizu.store.networkhelper

import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.points.GiftDetailBean

class GetGiftDetailNetworkHelperTypeToken : TypeToken<BaseResponse<GiftDetailBean>?>() {
}
