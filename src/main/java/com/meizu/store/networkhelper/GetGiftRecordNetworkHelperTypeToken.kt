/*
 * Carries the nested type BaseResponse<GiftPagingData<List<GiftRecordBean>>>, so that Gson builds
 * GiftRecordBean items rather than generic maps at the innermost level.
 */
package com.meizu.store.networkhelper

import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.points.GiftPagingData
import com.meizu.store.net.response.points.GiftRecordBean

class GetGiftRecordNetworkHelperTypeToken : TypeToken<BaseResponse<GiftPagingData<List<GiftRecordBean>>>?>()
