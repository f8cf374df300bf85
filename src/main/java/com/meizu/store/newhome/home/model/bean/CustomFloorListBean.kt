/*
 * Custom floor holding mixed BaseItemBean entries, a background image and a floor name.
 */
package com.meizu.store.newhome.home.model.bean

import com.meizu.store.newhome2.bean.BaseItemBean

/**
 * 自定义楼层
 */
class CustomFloorListBean : BaseItemBean() {
    var itemList: ArrayList<BaseItemBean>? = null
    var backgoundImg: String? = null
    var floorName: String? = null
}
