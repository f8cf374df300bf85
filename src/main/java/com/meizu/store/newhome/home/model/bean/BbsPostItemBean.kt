/*
 * One post item holding an image URL, a title, a user name and an avatar URL.
 */
package com.meizu.store.newhome.home.model.bean

import com.meizu.store.newhome2.bean.BaseItemBean

class BbsPostItemBean : BaseItemBean() {
    var imgUrl: String?=null
    var title: String?=null
    var userName: String?=null
    var avatar: String?=null

}
