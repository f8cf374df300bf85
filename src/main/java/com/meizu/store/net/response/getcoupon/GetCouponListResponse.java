/*
 * Wraps a code and a Data block holding one BannerBean and a list of CouponBean entries, both from
 * the bean.getcoupon package.
 */
package com.meizu.store.net.response.getcoupon;

import com.meizu.store.bean.getcoupon.BannerBean;
import com.meizu.store.bean.getcoupon.CouponBean;
import java.util.List;

public class GetCouponListResponse {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static nested; banner and couponList are null when unset.
     */
    public static class Data {
        private BannerBean banner;
        private List<CouponBean> couponList;

        public BannerBean getBanner() {
            return banner;
        }

        public List<CouponBean> getCouponList() {
            return couponList;
        }
    }
}
