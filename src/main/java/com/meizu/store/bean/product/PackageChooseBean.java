/*
 * Carrier for a product's package selection state, marked Serializable. It holds stock and
 * discount maps keyed by strings, the package list and the selected package, and the spu control
 * object. It also holds the title, countdown id, current package id, buy count, spu key and a list
 * of sku strings, all as public fields that callers fill.
 */
package com.meizu.store.bean.product;

import com.meizu.store.net.response.product.PackageStockItem;
import com.meizu.store.net.response.product.ProductDiscountItem;
import com.meizu.store.net.response.product.ProductSpuItem;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 *#描述：用来传递商品的套餐信息
 */

public class PackageChooseBean implements Serializable {

    /**
     * 当前套餐下的商品库存
     */
    public Map<String, PackageStockItem> mStockMap;

    /**
     * 商品折扣 对象
     */
    public Map<String, ProductDiscountItem> mDiscountCspuMap;

    /**
     * 套餐列表
     */
    public List<PackageSerializableBean> mPkgList;

    /**
     * spu 控制对象
     */
    public ProductSpuItem mSpuItem;
    public PackageSerializableBean mSelectPackage;
    public String mTitle;
    public String countDownId;

    public int mCurPackageId;
    public int mBuyCount;
    public String mSpuKey;

    public List<String> allSkuList;

}
