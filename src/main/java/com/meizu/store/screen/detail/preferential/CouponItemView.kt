/*
 * One row of the coupon list: a full-width, wrap-height frame whose children come from the coupon
 * receive layout. ReceiveCouponAdapter creates one per view holder.
 */
package com.meizu.store.screen.detail.preferential

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meizu.store.R

/**
 * 优惠券item
 */
class CouponItemView(
    context: Context
) : FrameLayout(context) {

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        View.inflate(context, R.layout.prefer_layout_coupon_receive_item, this)
    }

}
