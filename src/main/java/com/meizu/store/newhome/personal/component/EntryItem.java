/*
 * Builds a personal-center row as a RelativeLayout with equal start and end padding, the theme's
 * selectable background, and an inflated icon, title and divider, exposing the title text and the
 * icon view.
 */
package com.meizu.store.newhome.personal.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.store.R;

public class EntryItem extends RelativeLayout {
    private ImageView iconView;
    private TextView titleView;
    private View divider;

    public EntryItem(Context context) {
        this(context, null);
    }

    public EntryItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntryItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        int padding = getResources().getDimensionPixelSize(R.dimen.personal_center_item_padding_end);
        setPaddingRelative(padding, 0, padding, 0);
        // Uses selectableItemBackground only when the theme resolves it; if resolution fails or
        // throws, the row keeps its existing background and construction continues.
        try {
            TypedValue typedValue = new TypedValue();
            if (getContext().getTheme()
                    .resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
                setBackgroundResource(typedValue.resourceId);
            }
        } catch (Exception e) {
            // ignore
        }

        inflate(context, R.layout.personal_center_item, this);
        iconView = (ImageView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.title);
        divider = findViewById(R.id.divider);
    }

    /**
     * Returns an empty string rather than null when the layout has no title view.
     */
    public String getTitle() {
        return titleView != null ? titleView.getText().toString() : "";
    }

    public ImageView getImageView() {
        return iconView;
    }
}
