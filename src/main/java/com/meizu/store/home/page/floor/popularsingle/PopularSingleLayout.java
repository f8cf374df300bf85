/*
 * Builds a floor that lists popular products: a title icon and name, followed by one
 * PopularSingleItemView per product, stacked in a vertical list. The child views are looked up in
 * onFinishInflate, so this layout must be inflated from XML with those ids before setData is
 * called. setData rebuilds the whole list on every call and wires each row's click to the listener
 * set through setOnItemClickListener. That listener is read only at click time, so it can be set
 * before or after setData.
 */
package com.meizu.store.home.page.floor.popularsingle;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.home.page.OnItemClickListener;
import com.meizu.store.home.page.model.ItemClickInfo;
import com.meizu.store.net.data.FloorData;
import com.meizu.store.net.data.ProductItem;
import app.cache.DensityUtil;
import app.cache.ImageLoader;

import java.util.List;

public class PopularSingleLayout extends LinearLayout {
    private ImageView titleIconView;
    private TextView titleNameView;
    private LinearLayout productListLayout;

    /**
     * Read when a row is clicked; while it is null, clicks do nothing.
     */
    private OnItemClickListener itemClickListener;

    public PopularSingleLayout(Context context) {
        super(context);
    }

    public PopularSingleLayout(Context context, AttributeSet attrs) {
        super(context,  attrs);
    }

    public PopularSingleLayout(Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PopularSingleLayout(Context context, AttributeSet attrs,
        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleIconView = (ImageView) findViewById(R.id.title_icon);
        titleNameView = (TextView) findViewById(R.id.title_name);
        productListLayout = (LinearLayout) findViewById(R.id.product_list);
    }

    public void setOnItemClickListener( OnItemClickListener listener){
        itemClickListener = listener;
    }

    public void setData(final FloorData floorData ){
        if ( floorData.getFloorName() != null) {
            titleNameView.setText( floorData.getFloorName());
        }
        ImageLoader.loadImage(floorData.getImgUrl(), titleIconView);

        // Old rows are cleared first so that repeated setData calls replace the list instead of
        // adding to it.
        productListLayout.removeAllViews();

        List<ProductItem> items = floorData.getItems();
        if ( items != null ){
            for ( int i = 0 ; i < items.size() ; i++ ) {
                final ProductItem item = items.get(i);
                // The click tag uses 1-based floor and item positions, e.g. floor position 0 and
                // index 1 give products_1_kw_2.
                final ItemClickInfo itemClickInfo = new ItemClickInfo(item,i, i, "products_"+(floorData.getInternalPosition() + 1) +"_kw_"+(i+1),item.getTitle());
                PopularSingleItemView itemView = new PopularSingleItemView(getContext());
                // Only the final row hides its bottom divider.
                itemView.setLast( i == items.size() - 1);
                // Each row gets a fixed 115dp height, converted to pixels, and the full width.
                productListLayout.addView(itemView ,
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        DensityUtil.dpToPx(115, getContext())));

                itemView.setOnClickListener( new OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        if ( itemClickListener != null ) {
                            itemClickListener.onItemClick(floorData, itemClickInfo.getClickData());
                        }
                    }
                });
                itemView.setData(item);
            }
        }
    }
}
