/*
 * Builds a ProductDetailBean from a product body whose code must be 6000. It walks the cspu map
 * once and builds two things: a map from each sellable key to its sku id, and a list of every
 * sellable key. Both are stored back on the response's front JSON. A key is either the cspu id
 * alone, or the cspu id plus "+" plus an available package id. The discount map is then cut down
 * to the keys in that list, and the response, its item object, its sku id and its coupons are put
 * into the bean.
 */
package com.meizu.store.networkhelper;

import androidx.annotation.NonNull;

import com.meizu.store.bean.product.ProductDetailBean;
import com.meizu.store.net.response.product.PackageResponse;
import com.meizu.store.net.response.product.PackageStockItem;
import com.meizu.store.net.response.product.ProductDiscount;
import com.meizu.store.net.response.product.ProductDiscountItem;
import com.meizu.store.net.response.product.ProductRootResponse;
import com.meizu.store.net.response.product.ProductSpuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import exception.EmptyResponseException;
import exception.ErrorCodeException;
import app.product.present.JsonUtils;

public class ProductDetailParser extends BaseApiClient<ProductDetailBean> {

    /**
     * The one response code parseBody accepts, and it is compared before any map is touched.
     */
    public final int successCode = 6000;

    @Override
    protected ProductDetailBean parseBody(@NonNull String body) throws Exception {
        ProductRootResponse response = JsonUtils.fromJson(body, ProductRootResponse.class);
        if(null==response){
            throw new EmptyResponseException();
        }
        if (successCode != response.getCode()) {
            throw new ErrorCodeException();
        }
        Map<String, String> skuHashMap = new HashMap<>();
        List<String> allSkuList = new ArrayList<>(); // 加入套餐id之后的所有skuid
        Map<String, ProductSpuItem> cspuMapOld = response.getItemPushBo().getFrontJson().getCspuMap();
        Iterator<Map.Entry<String, ProductSpuItem>> entries = cspuMapOld.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, ProductSpuItem> entry = entries.next();
            String cspuId = entry.getKey();
            ProductSpuItem productSpuItem = entry.getValue();
            // A cspu with a non-empty package list yields one key per available package and never
            // its bare id. A cspu with a null or empty list yields only its bare id.
            if (productSpuItem.getPackageIds() != null && productSpuItem.getPackageIds().size() > 0) {
                for (int i = 0; i < productSpuItem.getPackageIds().size(); i++) {
                    // Package ids are looked up by their string form, so id 12 matches the package
                    // map key "12". A package that is missing or unavailable adds no key.
                    PackageResponse packageItem = response.getItemPushBo().getFrontJson().getPackageMap().get(String.valueOf(productSpuItem.getPackageIds().get(i)));
                    if (packageItem != null && packageItem.isAvailable()) {
                        // For cspu "101" and package 12 this builds "101+12", which is also the
                        // key used to look up the package stock map.
                        String skuIdWithPackage = cspuId+"+"+String.valueOf(productSpuItem.getPackageIds().get(i));
                        PackageStockItem skuWithPackage = response.getItemPushBo().getFrontJson().getPackageStockMap().get(skuIdWithPackage);
                        if (skuWithPackage != null) {
                            skuHashMap.put(skuIdWithPackage, String.valueOf(skuWithPackage.getSkuId()));
                        }
                        // The combined key joins allSkuList even when no stock entry exists. It
                        // then keeps its discount but has no sku id in skuHashMap.
                        allSkuList.add(skuIdWithPackage);
                    }
                }
            } else {
                String skuIdWithoutPackage = cspuId;
                // Without packages, the sku id comes from the cspu item itself and is stored as a
                // string.
                skuHashMap.put(skuIdWithoutPackage, String.valueOf(productSpuItem.getSkuId()));
                allSkuList.add(skuIdWithoutPackage);
            }
        }
        // Both collections replace whatever the front JSON held, and the discount filter below
        // relies on allSkuList already being complete.
        response.getItemPushBo().getFrontJson().setSkuHashMap(skuHashMap);
        response.getItemPushBo().getFrontJson().setAllSkuList(allSkuList);
        // 只保留可以购买的sku的优惠信息
        ProductDiscount discount = response.getItemPushBo().getFrontJson().getDiscount();
        // Filtering is skipped when there is no discount or no per-cspu discount map, leaving the
        // discount as it came.
        if(discount!=null&&discount.getCspuMap()!=null){
            Map<String, ProductDiscountItem> afterDiscountMap = new HashMap<>();
            Map<String, ProductDiscountItem> cspuDiscountMapOld = discount.getCspuMap();
            Iterator<Map.Entry<String, ProductDiscountItem>> entriesDiscount = cspuDiscountMapOld.entrySet().iterator();
            while (entriesDiscount.hasNext()) {
                Map.Entry<String, ProductDiscountItem> entryDiscount = entriesDiscount.next();
                String skuIdDiscount = entryDiscount.getKey();
                ProductDiscountItem productDiscountItem = entryDiscount.getValue();
                // A discount keyed by a bare cspu id survives only if that cspu has no packages,
                // and one keyed "101+12" survives only if package 12 was available. contains()
                // scans the list, so the cost grows with the number of keys.
                if(allSkuList.contains(skuIdDiscount)){
                    afterDiscountMap.put(skuIdDiscount,productDiscountItem);
                }
            }
            // The filtered map replaces the old one on the same discount object that the front
            // JSON holds.
            discount.setCspuMap(afterDiscountMap);
        }

        // The bean receives the response after the front JSON and discount were updated in place,
        // so it sees the filtered data.
        ProductDetailBean productDetailBean = new ProductDetailBean(response, response.getItemPushBo(),response.getSkuid());
        productDetailBean.coupons = response.getCoupon();
        return productDetailBean;
    }
}
