package com.meizu.store.bean.evaluate

import androidx.annotation.Keep

/**
 * A review tag with the number of reviews that carry it. A negative tagId stands for no real tag.
 */
@Keep
data class ProductEvaluateTag(val tagId: Int = -1, val name: String? = null, val count: Int = 0)
