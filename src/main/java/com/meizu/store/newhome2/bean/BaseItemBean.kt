/*
 * Common base for home-feed item beans. Gson fills the four serialized fields, while itemType,
 * floor data, light mode, index and the padding, line and divider flags are plain fields with no
 * SerializedName. StoreSceneAdapter uses itemType as the row's view type.
 */
package com.meizu.store.newhome2.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/*
* 首页基础类
* */
@Keep
abstract class BaseItemBean {
    @SerializedName("operateType")
    var operateType = 0
    @SerializedName("param")
    var param: HashMap<String, String>? = null
    @SerializedName("showType")
    var showType = 0
    @SerializedName("trackId")
    var trackId: String? = null

    /**
     * Must equal the view type of a provider registered in the adapter for the row to render.
     */
    var itemType = 0
    var floorIndex //楼层：第几楼层
        = -1
    var floorType = 0 // 楼层逻辑类型

    var isLightMode = true

    var index = -1

    var isNeedPaddingLeft = false
    var isNeedPaddingRight = false
    var isNeedPaddingBottom = false
    var isNeedPaddingTop   = false
    var isHasLine   = false
    var isHasDivider   = false

    /**
     * Copies the base fields into an anonymous subclass, so the clone loses the concrete subclass
     * and any fields it adds. The param map is shared by reference, not copied, so changing its
     * entries affects both objects.
     */
    fun createCloneOpj(): BaseItemBean {
        val obj: BaseItemBean = object : BaseItemBean() {

        }
        obj.itemType = itemType
        obj.showType = showType
        obj.operateType = operateType
        obj.param = param
        obj.trackId = trackId
        obj.floorIndex = floorIndex
        obj.floorType = floorType
        obj.isLightMode = isLightMode
        obj.index = index
        obj.isNeedPaddingLeft = isNeedPaddingLeft
        obj.isNeedPaddingRight = isNeedPaddingRight
        obj.isNeedPaddingBottom = isNeedPaddingBottom
        obj.isNeedPaddingTop = isNeedPaddingTop
        obj.isHasLine = isHasLine
        obj.isHasDivider = isHasDivider
        return obj
    }
}
