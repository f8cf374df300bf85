/*
 * Pairs a goods item with a related article resource; either may be null.
 */
package com.meizu.store.newhome.home.model.bean

import com.meizu.store.newhome2.bean.BaseItemBean

class GoodComboseItemArticle : BaseItemBean() {
    //商品信息
    var goodsItem: GoodsItemBean? = null
    //商品文章
    var aritcle: GoodComboseResource? = null
}
