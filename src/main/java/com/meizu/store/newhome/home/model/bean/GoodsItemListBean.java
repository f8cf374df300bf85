/*
 * Groups several GoodsItemBean entries shown together as one module, plus an image URL for the
 * module itself. It builds on BaseItemBean, and @Keep prevents shrinking from removing it.
 */
package com.meizu.store.newhome.home.model.bean;

import androidx.annotation.Keep;

import com.meizu.store.newhome2.bean.BaseItemBean;

import java.util.List;

/**
 * 以一个模块模式展示的多个item数据
 */
@Keep
public class GoodsItemListBean extends BaseItemBean {

    /**
     * Image URL for the whole module, separate from the URLs of the goods in the list.
     */
    protected String imgUrl;

    protected List<GoodsItemBean> goodsItemBeanList;

    public List<GoodsItemBean> getGoodsItemBeanList() {
        return goodsItemBeanList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setGoodsItemBeanList(List<GoodsItemBean> goodsItemBeanList) {
        this.goodsItemBeanList = goodsItemBeanList;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
