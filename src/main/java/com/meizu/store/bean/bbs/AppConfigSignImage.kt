/*
 * Holds two optional explanation URLs, both null when the JSON lacks them.
 */
package com.meizu.store.bean.bbs

data class AppConfigSignImage (
    val pointCoinExplainUrl: String? = null, //魅币规则
    val pointExperienceExplainUrl: String? = null //积分规则
)
