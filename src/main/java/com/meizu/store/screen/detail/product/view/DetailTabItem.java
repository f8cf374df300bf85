/*
 * Tab item that centres a single name text in a horizontal row and recolours the text when
 * selected. Orientation and gravity are fixed during init via super calls. The public
 * setOrientation, setGravity and removeAllViews overrides do nothing, so outside callers can
 * neither change the arrangement nor remove the inflated name view.
 */
package com.meizu.store.screen.detail.product.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;

public class DetailTabItem extends LinearLayout {

    private TextView tabNameView;

    public DetailTabItem(Context context) {
        super(context);
        init(context);
    }

    public DetailTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        // Goes through super because this class's own setOrientation and setGravity ignore every
        // call.
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        inflate(context, R.layout.detail_tab_item, this);
        tabNameView = (TextView) findViewById(R.id.tab_name);
    }

    public void setTabName(String name) {
        tabNameView.setText(name);
    }

    @Override
    public void setOrientation(int orientation) {}

    @Override
    public void setGravity(int gravity) {}

    @Override
    public void setSelected(boolean isSelect) {
        super.setSelected(isSelect);
        // Selected tabs use the blue title colour, and all others use black_45.
        tabNameView.setTextColor(getResources().getColor(isSelect ? R.color.blue_title_line : R.color.black_45));
    }

    /**
     * Sums each child's measured width plus its left and right margins, so the result is only
     * meaningful after a measure pass. Example: one child 80px wide with 4px margins on each side
     * returns 88.
     */
    public int getMeasuredContentWidth() {
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            contentWidth += child.getMeasuredWidth();
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // LayoutParams here resolves to LinearLayout.LayoutParams through inheritance;
            // children with any other params type contribute their width only.
            if (layoutParams instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) layoutParams;
                contentWidth += lp.leftMargin + lp.rightMargin;
            }
        }
        return contentWidth;
    }

    /**
     * Ignoring removeAllViews keeps tabNameView attached, so setTabName and setSelected always
     * have a view to update.
     */
    @Override
    public void removeAllViews() {}
}
