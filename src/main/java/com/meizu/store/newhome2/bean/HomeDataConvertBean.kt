/*
 * Result of converting the parsed home data, holding the item list, background colour, track id,
 * light-mode flag, unparsed-widget flag and background image list. The image list starts empty
 * rather than null.
 */
package com.meizu.store.newhome2.bean

/**
 * 解析后转化的bean
 */
class HomeDataConvertBean {
    var itemBeanList: List<BaseItemBean>? = null
    /**
     * 背景颜色
     */
    var backgroundColor: String? = null
    var trackId: String? = null
    //是否亮色模式
    var isLightMode = true

    //是否有无法解析的组件
    var hadUnParseWidget = false

    //背景图片列表
    var backgroundImgList: ArrayList<BackgroundImgBean>? = ArrayList()

}
