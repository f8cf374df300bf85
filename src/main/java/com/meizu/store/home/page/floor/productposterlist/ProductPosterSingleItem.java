/*
 * Shows one product in one of two looks, chosen by the item's show type: either a full poster
 * image, or a detail region with an icon, up to two labels, a title, a subtitle, a price and a
 * struck-through original price. The view is built once by inflating its layout and caching its
 * children. setData then switches which part is visible and fills it, so the same view can be
 * rebound to another item.
 */
package com.meizu.store.home.page.floor.productposterlist;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;
import app.cache.ImageLoader;
import com.meizu.store.net.data.Label;
import com.meizu.store.net.data.ProductItem;

import java.util.ArrayList;
import java.util.List;

public class ProductPosterSingleItem extends FrameLayout {

    private ImageView posterImage;
    private LinearLayout regionLayout;
    private ImageView iconImage;
    private TextView label1;
    private TextView label2;
    private TextView title;
    private TextView subTitle;
    private TextView price;
    private TextView originPrice;


    public ProductPosterSingleItem(Context context) {
        super(context);
        initView(context);
    }

    public ProductPosterSingleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductPosterSingleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ProductPosterSingleItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundResource(android.R.color.white);
        inflate(context, R.layout.floor_product_poster_item, this);

        posterImage = (ImageView) findViewById(R.id.product_poster);
        regionLayout = (LinearLayout) findViewById(R.id.product_region);
        iconImage = (ImageView) findViewById(R.id.product_icon);
        label1 = (TextView) findViewById(R.id.label_1);
        label2 = (TextView) findViewById(R.id.label_2);
        title = (TextView) findViewById(R.id.product_title);
        subTitle = (TextView) findViewById(R.id.product_sub_title);
        price = (TextView) findViewById(R.id.product_price);
        originPrice = (TextView) findViewById(R.id.product_origin_price);
        // The strike-through flag is ORed onto the existing paint flags once here, so every
        // original price shown later is crossed out and the other flags are kept.
        originPrice.setPaintFlags(originPrice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Show type 3 gives the poster alone and show type 2 gives the detail region. Any other value
     * leaves the visibility and the content as they were after the previous bind.
     */
    public void setData(ProductItem data){
        int showType = data.getShowType();
        if(3 == showType){
            posterImage.setVisibility(View.VISIBLE);
            regionLayout.setVisibility(View.GONE);
            ImageLoader.loadImage(data.getImgUrl(),posterImage);
        }else if(2 == showType){
            posterImage.setVisibility(View.GONE);
            regionLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(data.getImgUrl(), iconImage);


            // Only labels that are non-null and have a non-null title are kept, so a list of a
            // null entry, a label with no title and one titled label yields one label.
            List<Label> availableLabels = new ArrayList<>();
            if(data.getLabels() != null){
                for(Label label : data.getLabels()){
                    if(label != null && label.getTitle() != null){
                        availableLabels.add(label);
                    }
                }
            }
            // With no labels, label1 is made INVISIBLE, so it still takes up its space, while
            // label2 is removed. With three or more labels, only the first two are shown.
            if(availableLabels.size() == 0){
                label1.setVisibility(View.INVISIBLE);
                label2.setVisibility(View.GONE);
            }else if(1 == availableLabels.size()){
                label1.setVisibility(View.VISIBLE);
                label2.setVisibility(View.GONE);
                label1.setText(availableLabels.get(0).getTitle());
            }else if(availableLabels.size() >= 2){
                label1.setVisibility(View.VISIBLE);
                label2.setVisibility(View.VISIBLE);
                label1.setText(availableLabels.get(0).getTitle());
                label2.setText(availableLabels.get(1).getTitle());
            }

            // An empty or null title, subtitle or price leaves its view unchanged, so text from an
            // earlier item stays when this view is rebound.
            if(!TextUtils.isEmpty(data.getTitle())){
                title.setText(data.getTitle());
            }
            if(!TextUtils.isEmpty(data.getSubTitle())){
                subTitle.setText(data.getSubTitle());
            }
            if(!TextUtils.isEmpty(data.getPrice())){
                // The price is formatted through the price_num string resource, with the raw price
                // string as its argument.
                String priceText = getResources().getString(R.string.price_num, data.getPrice());
                price.setText(priceText);
            }
            // Unlike the price, an empty original price hides its view instead of keeping the old
            // text.
            if(!TextUtils.isEmpty(data.getOriginPrice())){
                originPrice.setVisibility(View.VISIBLE);
                String originPriceText = getResources().getString(R.string.price_num, data.getOriginPrice());
                originPrice.setText(originPriceText);
            }else{
                originPrice.setVisibility(View.GONE);
            }

        }
    }

}
