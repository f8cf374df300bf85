/*
 * Data class for one region list row. letter and showLetter default to empty and false.
 */
package com.meizu.store.address

data class AddressRegionItemState(
    val letter: String = "",
    val name: String = "",
    val regionId: Int,
    val parentId: Int,
    var showLetter: Boolean = false
)
