package com.meizu.store.net.response.search

import com.meizu.store.bean.search.HotWordBean

data class SearchKeyWordBean(
    val guideWords: SearchGuideWordResponse? = null,
    val hotWords: List<HotWordBean>? = null,
) {
    // The guide word takes precedence; hot words are used only when it is absent.
    fun getKeyWords(): List<String> {
        val keyWords = mutableListOf<String>()
        if (guideWords != null) {
            // A present guide word yields exactly one keyword.
            keyWords.add(guideWords.name)
        } else {
            // Null hotWords leaves the list empty; the result is never null.
            hotWords?.mapTo(keyWords) { it.keyword }
        }
        return keyWords
    }
}
