/*
 * Mutable data class for one region choice, with its ids and its completion and selection flags.
 */
package com.meizu.store.address

data class AddressRegionChooseState(
    var name: String,
    var parentId: Int,
    var regionId: Int,
    var complete: Boolean,
    var select: Boolean
)
