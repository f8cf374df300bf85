package com.meizu.store.bean.evaluate

import androidx.annotation.Keep

/**
 * One review of a product. score is 100 for satisfied, 80 for average, less for disappointed;
 * liked and likeNum change when the user likes it.
 */
@Keep
data class ProductEvaluateContent(
    val reviewId: String = "",
    val avatar: String? = null,
    val nickname: String? = null,
    val reviewDate: String? = null,
    val content: String? = null,
    val skuDesc: String? = null,
    val score: Int = 0,
    val images: List<String>? = null,
    val tags: List<UserTag>? = null,
    val replyReview: Reply? = null,
    val afterReview: AfterReview? = null,
    var liked: Boolean? = null,
    var likeNum: Int = 0
) {
    @Keep
    data class UserTag(val name: String? = null)

    @Keep
    data class Reply(val content: String? = null)

    /**
     * A review added afterDays days after the first one.
     */
    @Keep
    data class AfterReview(
        val afterDays: String = "0",
        val content: String? = null,
        val images: List<String>? = null,
        val replyReview: Reply? = null
    )
}
