/*
 * Holds a horizontal pair of product image views on a grey background, inflated from a two-item
 * layout by every constructor; ProductGridLayout fetches both ImageViews through the getters to
 * load images and attach click handlers.
 */
package com.meizu.store.home.page.floor.productgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meizu.store.R;

public class ProductGridRow extends LinearLayout {
    private ImageView firstView;
    private ImageView secondView;

    public ProductGridRow(Context context) {
        super(context);
        initViews(context);
    }

    public ProductGridRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProductGridRow(Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews( Context context){
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.grey_f4);
        // Inflates with this view as the parent, so both children can be found by id straight
        // after.
        inflate(context, R.layout.floor_two_product_row, this);
        firstView = (ImageView) findViewById(R.id.first);
        secondView = (ImageView) findViewById(R.id.second);
    }

    /**
     * Returns the view cached at construction.
     */
    public ImageView getFirstView() {
        return firstView;
    }

    public ImageView getSecondView() {
        return secondView;
    }
}
