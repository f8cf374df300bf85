/*
 * Lays out two product poster cells side by side in one horizontal row and binds each cell to its
 * own item data and click handler. Every constructor inflates the row layout into this view and
 * looks up both cells. setData then fills the cells and makes a click on either one report the
 * shared floor data, together with that cell's own click data, to one listener.
 */
package com.meizu.store.home.page.floor.productposterlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.store.R;
import com.meizu.store.home.page.OnItemClickListener;
import com.meizu.store.home.page.model.ItemClickInfo;
import com.meizu.store.net.data.FloorData;

public class ProductPosterRow extends LinearLayout {

    private ProductPosterSingleItem firstItem;
    private ProductPosterSingleItem secondItem;


    public ProductPosterRow(Context context) {
        super(context);
        initView(context);
    }

    public ProductPosterRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductPosterRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor runs this, so both cell fields are set before setData is called. The
     * inflated layout must hold views with the ids first and second that are poster item views, or
     * the casts fail.
     */
    void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        inflate(context, R.layout.floor_product_poster_row, this);
        firstItem = (ProductPosterSingleItem) findViewById(R.id.first);
        secondItem = (ProductPosterSingleItem) findViewById(R.id.second);
    }

    /**
     * Both infos must be non-null. Each call replaces the earlier click handlers, so the same row
     * can be rebound to another pair of items.
     */
    public void setData(final FloorData floorData, final ItemClickInfo firstInfo, final ItemClickInfo secondInfo, final OnItemClickListener listener){
        firstItem.setData(firstInfo.getItem());
        firstItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(floorData, firstInfo.getClickData());
            }
        });
        secondItem.setData(secondInfo.getItem());
        secondItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(floorData, secondInfo.getClickData());
            }
        });
    }

}
