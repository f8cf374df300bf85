/*
 * Supplies BaseResponse<List<GiftClassifyBean>>. The trailing ? is Kotlin-only and does not change
 * the Java type that Gson reads.
 */
package com.meizu.store.networkhelper

import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.points.GiftClassifyBean

class GetGiftClassifyNetworkHelperTypeToken : TypeToken<BaseResponse<List<GiftClassifyBean>>?>() {
}
