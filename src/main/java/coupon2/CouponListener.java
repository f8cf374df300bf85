/*
 * Callbacks from a coupon list: receiving or using a coupon passes its list position, while a
 * banner tap passes only the banner.
 */
package coupon2;

import androidx.annotation.NonNull;

import com.meizu.store.bean.getcoupon.BannerBean;
import com.meizu.store.bean.getcoupon.CouponBean;

public interface CouponListener {
    public void onCouponReceived(@NonNull CouponBean coupon, int position);

    public void onCouponUsed(@NonNull CouponBean coupon, int position);

    public void onBannerClick(@NonNull BannerBean banner);
}
