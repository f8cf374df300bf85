/*
 * Holds only the floor title for a post title row.
 */
package com.meizu.store.newhome.home.model.bean

import com.meizu.store.newhome2.bean.BaseItemBean

/**
 * 描述：bbs 标题
 */
class BbsPostTitleItemBean : BaseItemBean() {
    var floorName: String?=null  // 标题
}
