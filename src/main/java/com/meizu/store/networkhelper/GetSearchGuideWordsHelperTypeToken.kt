/*
 * Supplies BaseResponse<SearchGuideWordResponse> so the search guide-word payload keeps its
 * concrete type during parsing.
 */
package com.meizu.store.networkhelper

import com.google.gson.reflect.TypeToken
import com.meizu.store.bean.BaseResponse
import com.meizu.store.net.response.search.SearchGuideWordResponse

class GetSearchGuideWordsHelperTypeToken : TypeToken<BaseResponse<SearchGuideWordResponse>>()
