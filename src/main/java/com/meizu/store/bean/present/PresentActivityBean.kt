package com.meizu.store.bean.present

import androidx.annotation.Keep

/**
 * A present activity of a sku: its title and the presents it gives.
 */
@Keep
data class PresentActivityBean(
    val activityTitle: String? = null,
    val presentList: List<PresentBean> = emptyList()
)
