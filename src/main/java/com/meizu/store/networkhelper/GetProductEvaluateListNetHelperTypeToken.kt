/*
 * Carries Response<ProductEvaluateDetail> at runtime, the envelope that the list helper unwraps.
 */
package com.meizu.store.networkhelper

import base.rx.Response
import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.evaluate.ProductEvaluateDetail

class GetProductEvaluateListNetHelperTypeToken : TypeToken<Response<ProductEvaluateDetail>>()
