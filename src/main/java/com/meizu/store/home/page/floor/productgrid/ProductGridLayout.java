/*
 * Lays out a floor of product images two to a row. setData first wraps each product in an
 * ItemClickInfo that carries its click tag, then pairs them in order. For each pair it creates a
 * ProductGridRow, loads both images and sends each image's click to the given listener together
 * with the floor. Rows are stacked vertically, with a transparent 2dp spacer between rows but none
 * after the last.
 */
package com.meizu.store.home.page.floor.productgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.store.home.page.OnItemClickListener;
import com.meizu.store.home.page.model.ItemClickInfo;
import com.meizu.store.net.data.FloorData;
import com.meizu.store.net.data.ProductItem;
import app.cache.DensityUtil;
import app.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductGridLayout extends LinearLayout {

    public ProductGridLayout(Context context) {
        super(context);
        initLayout();
    }

    public ProductGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ProductGridLayout(Context context, AttributeSet attrs,
        int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        setOrientation(VERTICAL);
    }

    public void setData(final FloorData floor, final OnItemClickListener listener){
        final List<ProductItem> items = floor.getItems();
        // A null item list adds no views.
        if ( items != null ) {
            List<ItemClickInfo> itemClickInfos = new ArrayList<>();
            for ( int i = 0 ; i < items.size() ; i++){
                // Tags use 1-based positions, e.g. floor position 2 and the first item give
                // ad_3_1.
                itemClickInfos.add( new ItemClickInfo(items.get(i),i, i, "ad_"+(floor.getInternalPosition() + 1) +"_"+(i+1),items.get(i).getTitle()) );
            }

            // Fewer than two items produce no rows at all.
            if ( itemClickInfos.size() >= 2) {
                // Integer division pairs items 2i and 2i+1: five items make two rows from items 0
                // to 3, and item 4 gets no row.
                for ( int i = 0 ; i < itemClickInfos.size() /2 ; i++){
                    // The last row is index size/2 - 1, e.g. row 1 when there are four or five
                    // items.
                    boolean isLast = (i == itemClickInfos.size() /2 - 1); //是否是最后一行

                    final ItemClickInfo firstItemClickInfo = itemClickInfos.get(i*2);
                    final ItemClickInfo secondItemClickInfo = itemClickInfos.get(i*2 +1);
                    ProductGridRow gridRow = new ProductGridRow(getContext());
                    ImageLoader.loadImage(firstItemClickInfo.getImgUrl(), gridRow.getFirstView());
                    ImageLoader.loadImage(secondItemClickInfo.getImgUrl(), gridRow.getSecondView());

                    gridRow.getFirstView().setOnClickListener(new OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(floor,firstItemClickInfo.getClickData());
                        }
                    });

                    gridRow.getSecondView().setOnClickListener(new OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(floor,secondItemClickInfo.getClickData());
                        }
                    });
                    addView(gridRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    if ( !isLast){ //最后一条没有分割线
                        // The spacer only adds a 2dp vertical gap; its background is transparent.
                        View seperatorLineview = new View(getContext());
                        seperatorLineview.setBackgroundResource(android.R.color.transparent);
                        addView(seperatorLineview, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(2, getContext())));
                    }
                }
            }
        }
    }
}
