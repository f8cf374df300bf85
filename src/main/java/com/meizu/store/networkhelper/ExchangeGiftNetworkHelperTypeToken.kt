/*
 * Supplies BaseResponse<Any>, so Gson keeps the payload as plain maps, lists or primitives.
 */
package com.meizu.store.networkhelper

import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.BaseResponse

class ExchangeGiftNetworkHelperTypeToken : TypeToken<BaseResponse<Any>>()
