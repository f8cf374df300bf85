/*
 * Custom view that inflates the splash ad layout and exposes its image, skip area and countdown
 * text through setters, so the dialog never touches child views directly. Image loading is
 * delegated to ImageLoader.
 */
package ad.splash;

import app.cache.ImageLoader;

import com.meizu.store.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdLayout extends RelativeLayout {

    private ImageView adImage;

    private LinearLayout skipLayout;
    private TextView countdownText;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow.
     */
    private boolean attached;

    public AdLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflates with this view as root, so the lookups below find its own children.
        inflate(getContext(), R.layout.dialog_ad, this);
        adImage = findViewById(R.id.iv_ad_layout_img);
        skipLayout = findViewById(R.id.ll_ad_layout_skip);
        countdownText = findViewById(R.id.tv_ad_layout_skip_view);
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

    public void setAdClickListener(OnClickListener mListener) {
        adImage.setOnClickListener(mListener);
    }

    public void setAdImg(String imgPath) {
        ImageLoader.loadDefault(imgPath, adImage);
    }

    public void setSkipListener(OnClickListener mListener) {
        skipLayout.setOnClickListener(mListener);
    }

    public void setTime(int time) {
        // Each countdown update also makes the skip area visible, so it shows from the first
        // setTime call on.
        skipLayout.setVisibility(VISIBLE);
        countdownText.setText(String.valueOf(time));
    }

}
