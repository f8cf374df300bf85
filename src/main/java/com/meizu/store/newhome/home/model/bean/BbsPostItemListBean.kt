/*
 * Post list floor: a floor title plus its BbsPostItemBean entries, both nullable.
 */
package com.meizu.store.newhome.home.model.bean

import com.meizu.store.newhome2.bean.BaseItemBean

 class BbsPostItemListBean : BaseItemBean() {
    var floorName: String?=null  // 标题
    var bbsPostItemList: List<BbsPostItemBean>? =null
}
