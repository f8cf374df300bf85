/*
 * A text view that shows one coupon's name, set once from the CouponInfo passed to the
 * constructor; it has no constructor taking an AttributeSet, so it is built in code.
 */
package com.meizu.store.screen.detail.couponlist;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meizu.store.net.response.coupon.CouponInfo;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The lint rule for custom view constructors is suppressed because the class lacks the standard
 * Context plus AttributeSet constructor that layout inflation needs.
 */
@SuppressLint("ViewConstructor")
public class CouponItemView extends AppCompatTextView {

    protected CouponItemView() {
        super(null);
    }

    /**
     * One coupon label in the list, showing the coupon's name.
     */
    public CouponItemView(Context context, CouponInfo coupon) {
        super(context);
        setText(coupon.getName());
    }
}
