package com.meizu.store.screen.detail.couponlist;

import android.annotation.SuppressLint;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Lint is suppressed because this view has no Context-taking constructor for layout inflation.
 */
@SuppressLint("ViewConstructor")
public class CouponItemView extends AppCompatTextView {

    protected CouponItemView() {
        super(null);
    }
}
