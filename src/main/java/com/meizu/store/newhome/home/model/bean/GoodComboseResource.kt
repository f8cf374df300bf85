/*
 * A common item extended with display text and a target URL.
 */
package com.meizu.store.newhome.home.model.bean

class GoodComboseResource : CommonItemBean() {
    var content :String?=null
    var url :String?=null
}
