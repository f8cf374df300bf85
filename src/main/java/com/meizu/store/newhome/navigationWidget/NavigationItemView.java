/*
 * Renders one navigation tab item as either a stock icon-plus-title view or a full-size image
 * loaded by Glide, optionally as an animated GIF. setUpView binds a NavigationItem, picks the
 * variant from the item's image URL and the global no-image mode, and stores the URL and animation
 * flag. refreshImage later reapplies that choice from the stored fields, without needing the item
 * again. For animated images the Glide target is kept so resumeImage, pauseImage and clearImage
 * can start, stop and release the GIF. setSelectedState drives the state-list icon and the title's
 * selected state.
 */
package com.meizu.store.newhome.navigationWidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ViewTarget;
import com.meizu.store.R;
import com.meizu.store.config.ConfigHolder;

public class NavigationItemView extends FrameLayout {
    private ImageView navIcon;

    private TextView navTitle;
    private ImageView bigImage;
    private View normalView;

    // GIF 加载返回的 target，用于控制动画的开始、停止和释放
    private ViewTarget<ImageView, GifDrawable> glideTarget;
    /**
     * Set by setUpView when the item's URL is non-null and non-empty; refreshImage reads this,
     * imageUrl and animated instead of the item itself.
     */
    private boolean hasImageUrl;
    private String imageUrl;
    private boolean animated;

    /**
     * No-op until a GIF has been loaded, since only the animated path assigns glideTarget.
     */
    public void resumeImage() {
        if (glideTarget == null) {
            return;
        }
        glideTarget.onStart();
    }

    public void pauseImage() {
        if (glideTarget == null) {
            return;
        }
        glideTarget.onStop();
    }

    /**
     * Destroys the GIF target and drops the reference, so later resume and pause calls become
     * no-ops until another GIF is loaded.
     */
    public void clearImage() {
        if (glideTarget == null) {
            return;
        }
        glideTarget.onDestroy();
        glideTarget = null;
    }

    public NavigationItemView(Context context) {
        this(context, null);
    }

    public NavigationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.navigation_item_layout, this);
        normalView = findViewById(R.id.normal);
        navIcon = (ImageView) findViewById(R.id.nav_icon);
        navTitle = (TextView) findViewById(R.id.nav_title);
        bigImage = (ImageView) findViewById(R.id.big);
    }

    /**
     * Does nothing if the layout lacked either view. In image mode with a URL the big image
     * replaces the normal view; without a URL the normal view returns. In no-image mode the normal
     * view is shown and the title goes back to its selector colors.
     */
    public void refreshImage() {
        if (bigImage != null && normalView != null) {
            // 根据当前是否为无图模式刷新显示
            if (!ConfigHolder.isNoImageMode()) {
                if (hasImageUrl) {
                    normalView.setVisibility(View.GONE);
                    bigImage.setVisibility(View.VISIBLE);
                    navTitle.setTextColor(getResources().getColor(R.color.black_60));
                    if (animated) {
                        // Destroys any earlier GIF target before the new one is assigned, rather
                        // than just overwriting the reference.
                        clearImage();
                        glideTarget = Glide.with(getContext()).asGif().load(imageUrl).into(bigImage);
                    } else {
                        Glide.with(getContext()).load(imageUrl).into(bigImage);
                    }
                } else {
                    normalView.setVisibility(View.VISIBLE);
                    bigImage.setVisibility(View.INVISIBLE);
                    if (animated) {
                        clearImage();
                    }
                }
            } else {
                normalView.setVisibility(View.VISIBLE);
                navTitle.setTextColor(getResources().
                        getColorStateList(R.color.nav_text_color_selector));
                // Only hidden when a URL exists, because setUpView already made it invisible when
                // there was none.
                if (hasImageUrl) {
                    bigImage.setVisibility(View.INVISIBLE);
                }
                if (animated) {
                    clearImage();
                }
            }
        }
    }

    /**
     * The stock icon is bound in both branches, so refreshImage can later fall back to the normal
     * view and still have an icon. Example: an imageUrl of length 0 fails the check and takes the
     * else branch, the same as null.
     */
    public void setUpView(@NonNull NavigationItem navigationItem) {
        if (navigationItem.imageUrl != null && navigationItem.imageUrl.length() > 0
                && !ConfigHolder.isNoImageMode()) {
            normalView.setVisibility(View.GONE);
            bigImage.setVisibility(View.VISIBLE);
            if (navigationItem.animated) {
                glideTarget = Glide.with(getContext()).asGif().load(navigationItem.imageUrl).into(bigImage);
            } else {
                Glide.with(getContext()).load(navigationItem.imageUrl).into(bigImage);
            }
            navIcon.setImageDrawable(createStateDrawable(
                    getResources().getDrawable(navigationItem.normalIcon),
                    getResources().getDrawable(navigationItem.selectedIcon)));
            navTitle.setTextColor(getResources().getColor(R.color.black_60));
        } else {
            normalView.setVisibility(View.VISIBLE);
            bigImage.setVisibility(View.INVISIBLE);
            navIcon.setImageDrawable(createStateDrawable(
                    getResources().getDrawable(navigationItem.normalIcon),
                    getResources().getDrawable(navigationItem.selectedIcon)));
            navTitle.setTextColor(getResources().
                    getColorStateList(R.color.nav_text_color_selector));
        }
        // This ignores no-image mode, so refreshImage can show the image again once that mode is
        // off.
        this.hasImageUrl = navigationItem.imageUrl != null && navigationItem.imageUrl.length() > 0;
        this.imageUrl = navigationItem.imageUrl;
        this.animated = navigationItem.animated;
        navTitle.setText(navigationItem.title);
    }

    public void setSelectedState(boolean selected) {
        navIcon.setSelected(selected);
        navTitle.setSelected(selected);
    }

    /**
     * Focused and selected both map to the selected drawable; the empty state set matches any
     * state and must be added last because StateListDrawable uses the first matching entry.
     */
    private Drawable createStateDrawable(Drawable normal, Drawable selected) {
        StateListDrawable state = new StateListDrawable();
        state.addState(new int[]{android.R.attr.state_focused}, selected);
        state.addState(new int[]{android.R.attr.state_selected}, selected);
        state.addState(new int[]{}, normal);
        return state;
    }
}
