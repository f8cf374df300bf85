/*
 * Renders at most three coupons as child views of an inner container and hides the whole layout
 * when there is nothing to show. Each setCoupons call clears the container first, so repeated
 * calls replace the shown coupons rather than append to them.
 */
package com.meizu.store.screen.detail.couponlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meizu.store.R;
import com.meizu.store.net.response.coupon.CouponInfo;

import java.util.List;

public class CouponListLayout extends RelativeLayout {

    private LinearLayout couponContainer;

    public CouponListLayout(Context context) {
        super(context);
        initView();
    }

    public CouponListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CouponListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_coupon_list, this);
        couponContainer = (LinearLayout) findViewById(R.id.coupon_items);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden coupon list takes no space in its parent.
     */
    public void setLayoutVisible(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setCoupons(List<CouponInfo> couponList) {
        // Cleared before the emptiness check, so a null or empty list also removes previously
        // shown coupons before hiding.
        couponContainer.removeAllViews();
        if (couponList != null && couponList.size() > 0) {
            setLayoutVisible(true);
            // Caps the scan at three entries: a list of 5 gives 3 and a list of 2 gives 2.
            int couponEndIndex = couponList.size() > 3 ? 3 : couponList.size();
            for (int i=0; i<couponEndIndex; i++) {
                CouponInfo coupon = couponList.get(i);
                // Null entries are skipped but still use up one of the three slots, so [null, a,
                // b, c] shows only a and b while the layout stays visible.
                if (coupon != null) {
                    CouponItemView couponItem = new CouponItemView(getContext(), coupon);
                    couponContainer.addView(couponItem, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            setLayoutVisible(false);
        }
    }
}
