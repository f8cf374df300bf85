/*
 * Shows one recommended product as a row with a main image, a title, an optional subtitle, a
 * price, a struck-through original price and exactly three feature slots, each with a logo, a
 * title and a description. Every constructor calls initViews, which inflates the row layout into
 * this view and caches its child views once. setData then fills those cached views from a
 * ProductItem and resets every field it owns, so the same view can be bound again to another
 * product. setLast toggles the bottom divider separately from the data.
 */
package com.meizu.store.home.page.floor.popularrecommend;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.net.data.ProductItem;
import app.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PopularRecommendItemView extends RelativeLayout {
    private ImageView imageView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView priceView;
    private TextView originalPriceView;
    /**
     * Three fixed slots, indexed 0 to 2 to match the feature_*_0..2 ids that initViews looks up
     * and the three passes of the loop in setData.
     */
    private ImageView[] featureImageViews = new ImageView[3];
    private TextView[] featureTitleViews = new TextView[3];
    private TextView[] featureDescViews = new TextView[3];

    /**
     * Whether this row is the final one in its list; it stays false until setLast changes it.
     */
    private boolean last;

    public PopularRecommendItemView(Context context) {
        super(context );
        initViews();
    }

    public PopularRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PopularRecommendItemView(Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.floor_popular_recommend_item, this);

        imageView = (ImageView) findViewById(R.id.image);

        titleView = (TextView) findViewById(R.id.title);

        subTitleView = (TextView) findViewById(R.id.sub_title);

        priceView = (TextView) findViewById(R.id.price);

        originalPriceView = (TextView) findViewById(R.id.original_price);
        // ORs the strike-through flag into the existing paint flags so that flags already set on
        // the view are kept.
        originalPriceView.setPaintFlags(originalPriceView.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);

        //设置标签图片
        featureImageViews[0] = (ImageView) findViewById(R.id.feature_image_0);
        featureTitleViews[0] = (TextView)findViewById(R.id.feature_title_0);
        featureDescViews[0] = (TextView)findViewById(R.id.feature_desc_0);

        featureImageViews[1] = (ImageView) findViewById(R.id.feature_image_1);
        featureTitleViews[1] = (TextView)findViewById(R.id.feature_title_1);
        featureDescViews[1] = (TextView)findViewById(R.id.feature_desc_1);

        featureImageViews[2] = (ImageView) findViewById(R.id.feature_image_2);
        featureTitleViews[2] = (TextView)findViewById(R.id.feature_title_2);
        featureDescViews[2] = (TextView)findViewById(R.id.feature_desc_2);

        View bottomLine = findViewById(R.id.bottom_line);
        // This runs during construction, while last still holds its default false, so the divider
        // always starts visible and only setLast can hide it.
        if (last){
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    public void setLast(boolean last) {
        // The view is touched and a layout requested only when the flag actually changes, so
        // repeated calls with the same value do nothing.
        if ( this.last != last ) {
            this.last = last;
            findViewById(R.id.bottom_line).setVisibility(last ? View.GONE : View.VISIBLE);
            requestLayout();
        }
    }

    public void setData( ProductItem data){
        ImageLoader.displayImage(data.getImgUrl(), imageView);

        // A null title becomes empty text so that a rebound view does not keep the previous
        // product's title.
        if ( data.getTitle() != null) {
            titleView.setText(data.getTitle());
        } else {
            titleView.setText("");
        }

        if ( data.getSubTitle() != null) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(data.getSubTitle());
        } else {
            // INVISIBLE rather than GONE, so the subtitle keeps its space in the layout when there
            // is no text.
            subTitleView.setVisibility(View.INVISIBLE);
        }

        if ( !TextUtils.isEmpty(data.getPrice())) {
            priceView.setText(getResources().getString(R.string.price_num,data.getPrice()));
        } else {
            // An empty or null price is shown as the formatted value of "0" rather than left
            // blank.
            priceView.setText(getResources().getString(R.string.price_num,"0"));
        }

        if ( !TextUtils.isEmpty(data.getOriginPrice())) {
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setText(getResources().getString(R.string.price_num,data.getOriginPrice()));

        }
        else {
            originalPriceView.setVisibility(View.GONE);
        }

        // The specs are copied into a new list so that a null list simply reads as size zero. Only
        // the first three are shown: with five specs, items 3 and 4 are ignored, and with one
        // spec, slots 1 and 2 are cleared.
        List<ProductItem.Spec> showSpecs =  new ArrayList<>(); //只显示三个spec
        if ( data.getSpecs() != null ){
            showSpecs.addAll(data.getSpecs());
        }

        for( int i = 0 ; i < 3 ; i++){
            if ( i < showSpecs.size()){
                ProductItem.Spec spec = showSpecs.get(i);
                if ( !TextUtils.isEmpty(spec.getLogo())){
                    ImageLoader.displayImage(spec.getLogo(), featureImageViews[i]);
                } else {
                    // A spec without a logo URL gets the grey placeholder instead of keeping an
                    // image from an earlier bind.
                    featureImageViews[i].setImageResource(R.color.grey_placeholder);
                }

                if ( spec.getTitle() != null) {
                    featureTitleViews[i].setText(spec.getTitle());
                } else {
                    featureTitleViews[i].setText("");
                }

                if ( spec.getDetail() != null) {
                    featureDescViews[i].setText(spec.getDetail());
                } else {
                    featureDescViews[i].setText("");
                }
            } else {
                // Slots beyond the available specs are reset to the placeholder and empty text,
                // which clears anything left from a previous product.
                featureImageViews[i].setImageResource(R.color.grey_placeholder);
                featureTitleViews[i].setText("");
                featureDescViews[i].setText("");
            }
        }
    }
}
