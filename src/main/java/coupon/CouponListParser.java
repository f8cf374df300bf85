/*
 * Converts a response body into GetCouponListResponse through JsonUtils and rejects any parsed
 * result whose code is not 6000 by throwing ProductErrorException.
 */
package coupon;

import androidx.annotation.NonNull;

import com.meizu.store.net.response.getcoupon.GetCouponListResponse;
import com.meizu.store.networkhelper.BaseApiClient;

import app.product.present.JsonUtils;

import exception.ProductErrorException;

public class CouponListParser extends BaseApiClient<GetCouponListResponse> {
    @Override
    protected GetCouponListResponse parseBody(@NonNull String body) throws Exception {
        GetCouponListResponse response =JsonUtils.fromJson(body, GetCouponListResponse.class);
        if(response.getCode() != 6000){
            throw new ProductErrorException();
        }
        return response;
    }
}
