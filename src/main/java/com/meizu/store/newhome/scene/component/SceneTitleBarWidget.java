/*
 * Shows a scene page title bar with a back button and either a text title or a title image,
 * recoloring itself between white-on-transparent and dark-on-opaque styles. setBackgroundAlpha
 * clamps a fraction to 0..1 and picks the style at the 0.5 threshold via setTransparent. The
 * widget is its own Picasso Target: setTitleImage passes it to ImageLoader, and the load callbacks
 * show the image on success or fall back to the text title on failure. Back clicks are forwarded
 * to an optional BackClickListener.
 */
package com.meizu.store.newhome.scene.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.store.R;
import app.cache.ImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class SceneTitleBarWidget extends FrameLayout implements Target {

    private ImageView backIcon;
    private TextView titleView;
    private ImageView titleImage;
    /**
     * True once the last setBackgroundAlpha call chose the opaque style.
     */
    private boolean opaque;
    private BackClickListener clickListener;

    public SceneTitleBarWidget(@NonNull Context context) {
        this(context, null);
    }

    public SceneTitleBarWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SceneTitleBarWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.scene_title_bar_layout, this);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        titleView = (TextView) findViewById(R.id.scene_title);
        titleImage = (ImageView) findViewById(R.id.scene_title_image);
        if (backIcon != null) {
            // The listener is read at click time, so one set later through
            // setSceneTitleBarClickListener still takes effect.
            backIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onBackClick();
                    }
                }
            });
        }
    }

    /**
     * 标题栏是否全透设置
     */
    public void setTransparent(boolean transparent) {
        // Transparent removes tints and uses white text; opaque tints the back icon and title
        // image dark and uses a dark title color.
        if (transparent) {
            backIcon.clearColorFilter();
            titleView.setTextColor(0xffffffff);
            titleImage.clearColorFilter();
        } else {
            backIcon.setColorFilter(getResources().getColor(R.color.black_100));
            titleView.setTextColor(getResources().getColor(R.color.black_60));
            titleImage.setColorFilter(getResources().getColor(R.color.black_80));
        }
    }

    /**
     * Only colors change here, not the background. Example: 0.3 gives the transparent style, 0.7
     * the opaque one, 1.5 is clamped to 1 and is opaque, and exactly 0.5 counts as opaque.
     */
    public void setBackgroundAlpha(float a) {
        if (a <= 0) {
            a = 0;
        } else if (a > 1) {
            a = 1;
        }
        if (a >= 0.5) {
            opaque = true;
            setTransparent(false);
        }
        if (a < 0.5) {
            opaque = false;
            setTransparent(true);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.GONE);
    }

    /**
     * Visibility is not switched here; it changes only when Picasso reports success or failure
     * through the callbacks below.
     */
    public void setTitleImage(String titleImageUrl) {
        ImageLoader.loadTarget(titleImageUrl, this, R.color.transparent);
    }

    public void setSceneTitleBarClickListener(BackClickListener listener) {
        clickListener = listener;
    }

    /**
     * On success the text title is hidden and the bitmap is shown in its place.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        titleView.setVisibility(View.GONE);
        titleImage.setVisibility(View.VISIBLE);
        titleImage.setImageBitmap(bitmap);
    }

    /**
     * On failure whatever text the title view already holds is shown again.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        titleView.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.GONE);
    }

    /**
     * Nothing changes while loading, so the current title stays visible.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    public interface BackClickListener {
        void onBackClick();
    }
}
