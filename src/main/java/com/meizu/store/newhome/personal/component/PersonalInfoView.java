/*
 * Lays out a vertical, horizontally centered header that inflates a head image, a title and a
 * description, exposing the title text and the head image view.
 */
package com.meizu.store.newhome.personal.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;

public class PersonalInfoView extends LinearLayout {

    private ImageView headImage;
    private TextView titleView;
    private TextView descView;

    public PersonalInfoView(Context context) {
        this(context, null);
    }

    public PersonalInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Orientation and gravity are set in code, so the inflated layout only has to supply the
     * children.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        inflate(context, R.layout.personal_info_layout, this);
        headImage = (ImageView) findViewById(R.id.head_image);
        titleView = (TextView) findViewById(R.id.title);
        descView = (TextView) findViewById(R.id.descOne);
    }


    /**
     * Falls back to an empty string when the layout has no title view.
     */
    public String getTitle() {
        return titleView != null ? titleView.getText().toString() : "";
    }

    public ImageView getImageView() {
        return headImage;
    }
}
