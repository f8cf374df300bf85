/*
 * Carries Response<List<ProductEvaluateTipOffOption>> at runtime, the envelope that the fetch
 * helper parses before it unwraps the list.
 */
package com.meizu.store.networkhelper

import base.rx.Response
import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.evaluate.ProductEvaluateTipOffOption

class EvaluationTipOffOptionFetchHelperTypeToken :
    TypeToken<Response<List<ProductEvaluateTipOffOption>>>()
