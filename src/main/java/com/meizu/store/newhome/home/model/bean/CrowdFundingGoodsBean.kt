/*
 * One crowdfunding product; its price and item number are strings, its crowdfunding details sit in
 * a nested CrowdFundingBean, and every field is nullable.
 */
package com.meizu.store.newhome.home.model.bean

import com.meizu.store.newhome2.bean.BaseItemBean

/**
 * 描述：众筹商品
 */
class CrowdFundingGoodsBean : BaseItemBean() {
    var itemId: Int? = null // 商品id
    var imgUrl: String? = null //图片
    var itemName: String? = null //名称
    var price: String? = null //价格
    var itemNumber: String? = null //编号
    var crowdFunding: CrowdFundingBean? = null //众筹
}
