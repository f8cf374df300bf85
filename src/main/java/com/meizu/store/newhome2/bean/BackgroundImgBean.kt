/*
 * Item bean carrying a background drawable, an index range, a difference value, pixel bounds and
 * two reusable Rects. The int fields stay at -1 until they are set.
 */
package com.meizu.store.newhome2.bean

import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.meizu.store.newhome.home.model.bean.CommonItemBean

class BackgroundImgBean() : CommonItemBean() {
    var startIndex = -1     // 开始所在的index
    var endIndex = -1       // endIndex
    var diff = -1   // 差值
    var imgTop = -1
    var imgBottom = -1
    var imgTempBottom = -1
    val mTopRect = Rect()
    val mBottomRect = Rect()
    var drawable: Drawable? = null

    /**
     * Sets only the drawable and startIndex; every other int field keeps its -1 default.
     */
    constructor(img: Drawable, startIndex: Int) : this() {
        this.drawable = img
        this.startIndex = startIndex
    }
}
