/*
 * Shows a splash-screen ad by inflating the splash layout, with setters for the ad image, the
 * countdown text and click handlers for the image and the skip area. It tracks window attachment
 * through the attach and detach callbacks.
 */
package com.meizu.store.screen.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.util.ImageLoader;

public class AdView extends RelativeLayout {
    private ImageView adImage;
    private LinearLayout skipLayout;
    private TextView timerText;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow.
     */
    private boolean attached;

    public AdView(Context context) {
        super(context);
        initView();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.fragment_splash, this);
        adImage = (ImageView) findViewById(R.id.iv_pic);
        skipLayout = (LinearLayout) findViewById(R.id.ll_skip);
        timerText = (TextView) findViewById(R.id.tv_timer);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;

        super.onDetachedFromWindow();
    }

    /**
     * Makes the skip area visible on every call and shows the value as a plain integer; for
     * example, 3 displays "3".
     */
    public void setTime(int time) {
        skipLayout.setVisibility(VISIBLE);
        String string = String.valueOf(time);
        timerText.setText(string);
    }


    /**
     * Loading is handed to the util ImageLoader, which fills adImage.
     */
    public void setAdImg(String ImgUrl) {
        ImageLoader.load(ImgUrl, adImage);
    }

    public void setAdClickListener(View.OnClickListener onClickListener) {
        adImage.setOnClickListener(onClickListener);
    }

    /**
     * Clicks anywhere in the skip container, not only on the timer text, reach this listener.
     */
    public void setSkipListener(View.OnClickListener onClickListener) {
        skipLayout.setOnClickListener(onClickListener);
    }


}
