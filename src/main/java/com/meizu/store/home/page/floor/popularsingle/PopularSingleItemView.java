/*
 * Shows one popular product as a row with an icon, a name, an optional label, a subtitle, a price
 * and a struck-through original price. initViews measures the width of a space once per process
 * with a shared static Paint at 10dp, then adds side padding, inflates the layout and caches the
 * child views. setData uses that measured width to turn the label's text width into a count of
 * leading spaces, which pushes the subtitle's text to the right. setLast toggles the bottom
 * divider.
 */
package com.meizu.store.home.page.floor.popularsingle;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.application.MApplication;
import com.meizu.store.net.data.Label;
import com.meizu.store.net.data.ProductItem;
import app.cache.DensityUtil;
import app.cache.ImageLoader;

import java.util.List;

public class PopularSingleItemView extends RelativeLayout {
    private ImageView iconView;
    private TextView nameView;
    private TextView labelView;
    private TextView subView;
    private TextView priceView;
    private TextView originalPriceView;

    private boolean last;

    /**
     * Shared by all instances and used only to measure text, never to draw it.
     */
    private static final Paint textPaint = new Paint();
    /**
     * Zero means the width has not been measured yet; the first instance built fills it in.
     */
    private static float spaceWidth = 0; //空格的宽度

    public PopularSingleItemView(Context context) {
        super(context );
        initViews();
    }

    public PopularSingleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PopularSingleItemView(Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        // Measured only once; the text size is 10dp, converted through the application instance,
        // so the result does not depend on this view's own context.
        if ( spaceWidth <= 0){
            textPaint.setTextSize(DensityUtil.dpToPx(10,MApplication.getInstance()));
            spaceWidth = textPaint.measureText(" ");
        }

        int padding = getResources().getDimensionPixelSize(R.dimen.floor_space_h);
        setPaddingRelative(padding,0,padding,0);
        inflate(getContext(), R.layout.floor_popular_sigle_item, this);

        iconView = (ImageView) findViewById(R.id.icon);

        nameView = (TextView) findViewById(R.id.name);

        labelView = (TextView) findViewById(R.id.label);

        subView = (TextView) findViewById(R.id.sub);

        priceView = (TextView) findViewById(R.id.price);

        originalPriceView = (TextView) findViewById(R.id.original_price);
        originalPriceView.setPaintFlags(originalPriceView.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);

        View bottomLine = findViewById(R.id.bottom_line);
        // Here last is still its default false, so the divider starts visible until setLast hides
        // it.
        if (last){
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    public void setLast(boolean last) {
        if ( this.last != last ) {
            this.last = last;
            findViewById(R.id.bottom_line).setVisibility(last ? View.GONE : View.VISIBLE);
            requestLayout();
        }
    }

    public void setData( ProductItem data){
        ImageLoader.loadImage(data.getImgUrl(), iconView);

        // Unlike the label, a null name, subtitle, price or original price leaves that view's
        // current text unchanged.
        if ( data.getTitle() != null) {
            nameView.setText(data.getTitle());
        }

        int shiftCount = 0;  //有标签时副标题向右偏移位数
        List<Label> labels = data.getLabels();
        // Only the first label is used, and only when its title is non-empty; otherwise the label
        // view is GONE and the shift stays 0.
        if (labels != null && labels.size() > 0 && !TextUtils.isEmpty(labels.get(0).getTitle())){ //暂且认为只有一个标签
            labelView.setVisibility(View.VISIBLE);
            Label label = labels.get(0);
            if (spaceWidth > 0) {
                // Turns the label's measured width into a number of spaces, e.g. a 30px label and
                // a 3px space give 10.
                shiftCount = (int) (textPaint.measureText(label.getTitle()) / spaceWidth);
            }
            // If the measurement rounds down to zero, the count falls back to two spaces per
            // character.
            if (shiftCount == 0){
                shiftCount = label.getTitle().length() * 2;
            }
            labelView.setText(label.getTitle());
        } else {
            labelView.setVisibility(View.GONE);
        }

        if ( data.getSubTitle() != null) {
            String preText = ""; //副标题前面空格
            if (shiftCount > 0){
                // Adds four spaces beyond the label width as a gap, so a shift of 10 gives a
                // 14-space prefix; with no label the subtitle gets no prefix.
                for ( int i = 0 ; i < shiftCount + 4 ; i++ ) {
                    preText = preText + " ";
                }
            }
            String subText = preText + data.getSubTitle();

            subView.setText(subText);
        }

        if ( data.getPrice() != null) {
            priceView.setText(getResources().getString(R.string.price_num,data.getPrice()));
        }

        if ( data.getOriginPrice() != null) {
            originalPriceView.setText(getResources().getString(R.string.price_num,data.getOriginPrice()));
        }
    }
}
