/*
 * A FrameLayout that inflates the product-select layout into itself from each constructor, so that
 * layout's views become its children and it adds no behaviour of its own.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meizu.store.R;

public class ProductSelectView extends FrameLayout {

    public ProductSelectView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ProductSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ProductSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Passing this as the root attaches the inflated views directly, so a second call would
        // add a second copy.
        inflate(context, R.layout.popwindow_product_select, this);
    }


}
