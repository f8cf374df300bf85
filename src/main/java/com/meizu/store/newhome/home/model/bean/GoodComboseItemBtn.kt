/*
 * Pairs a goods item with a nullable list of button resources.
 */
package com.meizu.store.newhome.home.model.bean

import com.meizu.store.newhome2.bean.BaseItemBean

class GoodComboseItemBtn : BaseItemBean() {
    var goodsItem: GoodsItemBean?=null
    var buttons: List<GoodComboseResource>?=null
}
