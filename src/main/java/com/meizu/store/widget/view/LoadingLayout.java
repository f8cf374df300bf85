/*
 * Overlay that shows either a loading indicator or an error icon with a message, and starts
 * hidden. Callers switch between hide, showLoading and showError. Each show method sets the
 * visibility of all four children, so nothing from the previous state leaks through.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.store.R;

public class LoadingLayout extends RelativeLayout {

    private TextView errorMessageView;
    private ImageView errorIcon;
    private TextView retryButton;
    private View loadingView;

    public LoadingLayout(Context context) {
        super(context);
        initView();
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.color.default_bg_color);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_page, this, true);
        errorMessageView = (TextView) findViewById(R.id.tv_error_msg);
        errorIcon = (ImageView) findViewById(R.id.ic_error);
        retryButton = (TextView) findViewById(R.id.btn_retry);
        loadingView = findViewById(R.id.loading_view_layout);
        // Hidden until a show method is called.
        setVisibility(GONE);

        // Setting a click listener also makes the layout clickable, which is what consumes the
        // touches; the body stays empty.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止点击透传
            }
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        errorIcon.setVisibility(GONE);
        retryButton.setVisibility(GONE);
        errorMessageView.setVisibility(GONE);
    }

    /**
     * A null message shows empty text, since TextView treats null text as empty.
     */
    public void showError(String errorMsg) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorIcon.setVisibility(VISIBLE);
        retryButton.setVisibility(GONE);
        errorMessageView.setVisibility(VISIBLE);
        errorMessageView.setText(errorMsg);
    }
}
