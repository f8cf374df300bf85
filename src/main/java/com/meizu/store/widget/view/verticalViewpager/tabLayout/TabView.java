/*
 * Renders one tab as centred text with 14dp of padding above and below. Its colour comes from a
 * two-state list: the selected colour while the view is selected, the normal colour otherwise. A
 * TabTitle carries the text, colours, size and background, and is made only through its Builder,
 * whose two colours have preset defaults. The tab keeps the index it was built with and reports it
 * through getTabPosition.
 */
package com.meizu.store.widget.view.verticalViewpager.tabLayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import tabs.TabItem;

/**
 * One tab of a VerticalTabLayout, showing its title in the selected or normal colour.
 */
public class TabView extends TextView implements TabItem {
    private final int position;

    public TabView(Context context, int position, TabTitle title) {
        super(context);
        this.position = position;
        setGravity(Gravity.CENTER);
        // Converts 14dp to pixels for this display; at density 2 that is 28px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        if (title != null) {
            setText(title.content);
            // A state list is matched in order, so the selected entry must come first; the empty
            // set after it matches every other state.
            setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{title.selectedColor, title.normalColor}));
            // A size of 0 or below keeps the TextView's own text size.
            if (title.textSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
            }
            // A backgroundColor left unset on the Builder is 0, which gives a fully transparent
            // background.
            setBackgroundColor(title.backgroundColor);
        }
    }

    @Override
    public int getTabPosition() {
        return position;
    }

    public static class TabTitle {
        final int selectedColor;
        final int normalColor;
        final String content;
        final int textSize;
        final int backgroundColor;

        private TabTitle(Builder builder) {
            selectedColor = builder.selectedColor;
            normalColor = builder.normalColor;
            content = builder.content;
            textSize = builder.textSize;
            backgroundColor = builder.backgroundColor;
        }

        public static class Builder {
            private int selectedColor = 0xFF198DED;
            private int normalColor = 0xFF666666;
            private String content;
            private int textSize;
            private int backgroundColor;

            public Builder(Context context) {
            }

            public Builder setTextColor(int selectedColor, int normalColor) {
                this.selectedColor = selectedColor;
                this.normalColor = normalColor;
                return this;
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            /**
             * Size in sp; 0 keeps the default size.
             */
            public Builder setTextSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            public Builder setBackgroundColor(int backgroundColor) {
                this.backgroundColor = backgroundColor;
                return this;
            }

            /**
             * build copies the fields into the TabTitle, so later calls on the Builder do not
             * change a title that was already built.
             */
            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
