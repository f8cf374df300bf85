/*
 * Root of a product response: status code, a skuid, a CouponInfo list and the
 * ProductDetailResponse held under itemPushBo.
 */
package com.meizu.store.net.response.product;

import com.meizu.store.net.response.coupon.CouponInfo;
import java.util.List;

public class ProductRootResponse {
    private int code;
    private int skuid;
    private List<CouponInfo> coupon;
    private ProductDetailResponse itemPushBo;

    public int getCode() {
        return code;
    }

    public int getSkuid() {
        return skuid;
    }

    public List<CouponInfo> getCoupon() {
        return coupon;
    }

    public ProductDetailResponse getItemPushBo() {
        return itemPushBo;
    }
}
