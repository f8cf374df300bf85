/*
 * Button item of a custom floor that carries only its text content.
 */
package com.meizu.store.newhome.home.model.bean

import com.meizu.store.newhome2.bean.BaseItemBean

class CustomFloorBtnBean : BaseItemBean() {
    var content: String?=null
}
