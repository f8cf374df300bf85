/*
 * Must use the newhome2 BaseResponse, the same type the post-list helper names, so that the parsed
 * object matches its declared type.
 */
package com.meizu.store.networkhelper

import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.product.ProductPostBean
import com.meizu.store.newhome2.bean.BaseResponse

class GetProductPostListNetHelperTypeToken : TypeToken<BaseResponse<List<ProductPostBean>>>()
