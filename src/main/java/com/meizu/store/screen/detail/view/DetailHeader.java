/*
 * Header bar whose title and divider fade in with a caller-supplied alpha while its back and cart
 * icons cross-fade between a light and a dark drawable set. Construction inflates the layout and
 * caches the four child views, so every setter assumes initView has run. setHeaderAlpha drives all
 * visual state, and lightMode remembers which icon set is shown so drawables are swapped only when
 * alpha crosses 128.
 */
package com.meizu.store.screen.detail.view;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.store.R;

public class DetailHeader extends RelativeLayout {
    private ImageView backView;
    private TextView titleView;
    private ImageView cartView;
    private View dividerView;

    /**
     * Starts true, so a first call below 128 keeps the layout's own icons and a first call at 128
     * or above switches to the dark set.
     */
    private boolean lightMode = true;

    public DetailHeader(Context context) {
        super(context);
        initView(context);
    }

    public DetailHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        setBackgroundResource(android.R.color.transparent);
        inflate(context, R.layout.detail_header, this);
        backView = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        cartView = findViewById(R.id.cart);
        dividerView = findViewById(R.id.divider_line);
    }

    public void setHeaderAlpha(@IntRange(from = 0, to = 255) int alpha) {
        float ratio = alpha / 255f;
        titleView.setAlpha(ratio);
        dividerView.setAlpha(ratio);

        boolean lightMode = alpha < 128;
        // Icon alpha falls toward the midpoint and rises after it, which hides the drawable swap:
        // alpha 0 gives 255, 127 gives 1, 128 gives 0 and 255 gives 254.
        int imgAlpha = lightMode ? 255 - 2 * alpha : (alpha - 128) * 2;
        backView.setImageAlpha(imgAlpha);
        cartView.setImageAlpha(imgAlpha);

        // Drawables are reset only when the mode changes, not on every alpha step.
        if (this.lightMode != lightMode) {
            if (lightMode) {
                backView.setImageResource(R.drawable.detail_back_light);
                cartView.setImageResource(R.drawable.detail_cart_light);
            } else {
                backView.setImageResource(R.drawable.detail_back_dark);
                cartView.setImageResource(R.drawable.detail_cart_dark);
            }
            this.lightMode = lightMode;
        }
    }

    @Override
    protected boolean onSetAlpha(int alpha) {
        // Alpha set on the whole view is not applied; the header fades its children itself
        return true;
    }

    public void setTitle(String value) {
        titleView.setText(value);
    }

    public void setBackListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setCartListener(OnClickListener listener) {
        cartView.setOnClickListener(listener);
    }
}
