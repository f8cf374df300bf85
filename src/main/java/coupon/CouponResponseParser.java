/*
 * Overrides parseBody to turn the raw body string into a GetCouponResponse through JsonUtils,
 * without checking any code.
 */
package coupon;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.getcoupon.GetCouponResponse;
import com.meizu.store.networkhelper.BaseApiClient;

import app.product.present.JsonUtils;

public class CouponResponseParser  extends BaseApiClient<GetCouponResponse> {
    @Override
    protected GetCouponResponse parseBody(@NonNull String body) throws Exception {
        return JsonUtils.fromJson(body, GetCouponResponse.class);
    }
}
