package com.meizu.store.bean.detail

/**
 * A bank card bound to the account.
 */
data class StoreBankCardItem(
    val id: Long = 0,
    val bankName: String? = null,
    val maskedAccNo: String? = null,
    val icon: String? = null
)
