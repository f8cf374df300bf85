/*
 * Holds Response<String> as a runtime type, with its type argument kept, for JSON parsing.
 */
package com.meizu.store.networkhelper

import base.rx.Response
import com.google.gson.reflect.TypeToken

class EvaluationSubmitNetworkHelperTypeToken : TypeToken<Response<String>>()
