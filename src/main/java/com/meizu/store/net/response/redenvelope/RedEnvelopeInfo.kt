package com.meizu.store.net.response.redenvelope

import androidx.annotation.Keep

/**
 * A red envelope the product page offers: key names it when it is taken; start_date and end_date
 * are when it can be used, in milliseconds.
 */
@Keep
data class RedEnvelopeInfo(
    val key: String? = null,
    val title: String? = null,
    val amount: String? = null,
    val start_date: Long? = null,
    val end_date: Long? = null
)
