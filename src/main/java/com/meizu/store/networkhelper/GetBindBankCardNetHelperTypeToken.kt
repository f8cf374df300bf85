/*
 * Supplies BaseResponse<List<StoreBankCardItem>> to Gson. The element nullability exists only on
 * the Kotlin side.
 */
package com.meizu.store.networkhelper

import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.BaseResponse
import com.meizu.store.bean.detail.StoreBankCardItem

class GetBindBankCardNetHelperTypeToken : TypeToken<BaseResponse<List<StoreBankCardItem?>>>()
