/*
 * Topic goods item; buttonContent and subTitle can be set only within the class, and button always
 * reads -1.
 */
package com.meizu.store.newhome.home.model.bean

class TopicGoodsItemBean : CommonItemBean() {
    var floorName: String? = null
    var buttonContent: String? = null
       private set
    var subTitle: String? = null
        private set

    val button: Int = -1
}
