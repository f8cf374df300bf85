/*
 * Crowdfunding goods floor: a floor name and a nullable list of CrowdFundingGoodsBean.
 */
package com.meizu.store.newhome.home.model.bean

import com.meizu.store.newhome2.bean.BaseItemBean

/**
 * 描述：众筹商品区
 */
class CrowFundingGoodsListBean : BaseItemBean() {
    var floorName: String?=null
    var crowFundingGoodsList: List<CrowdFundingGoodsBean>? =null
}
