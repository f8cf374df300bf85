/*
 * Shows the home search bar and cycles its hint through keywords from SearchKeywordManager, one
 * every five seconds, using a main-looper Handler while the view is attached to a window. The
 * constructor inflates the layout and routes taps on the text field and the search button to a
 * SearchActionListener, both gated by ClickGuard. It also prepares two badge backgrounds and
 * registers a callback whose first delivery stores the keyword list and starts rotation. The
 * scheduled flag allows only one pending post at a time, and attach, detach, startRotation and
 * stopRotation arm or cancel it. release() unregisters from the manager and drops the runnable,
 * the callback and the listener.
 */
package com.meizu.store.newhome.searchBar;

import app.cache.ClickGuard;
import app.cache.DarkModeHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.meizu.common.widget.NewBadgeView;
import com.meizu.common.widget.SearchEditText;
import com.meizu.store.R;

import java.util.List;

/**
 * @dess:首页搜索框
 */

public class HomeSearchBarWidget extends FrameLayout {
    /**
     * The list passed in by the manager's callback. Both the hint rotation and the text-field tap
     * read it.
     */
    private List<String> keywords;
    private SearchEditText searchEdit;
    /**
     * Points one past the keyword now shown and wraps to 0. The tap handler therefore reads the
     * shown keyword at hintIndex - 1.
     */
    private int hintIndex = 0;
    private static final long ROTATION_TIME = 5000;
    private Handler handler;
    private ImageView searchIcon;
    private Drawable normalBackground;
    private Drawable transparentBackground;
    private NewBadgeView badgeView;
    /**
     * True while hintRunnable is posted and has not yet run. It keeps scheduleRotation from
     * stacking several posts.
     */
    private boolean scheduled;
    private SearchActionListener actionListener;
    /**
     * The manager may call this synchronously from addCallback during construction when keywords
     * are cached. In that case rotateHint runs before the view is attached and schedules nothing,
     * and onAttachedToWindow starts the timer later.
     */
    private SearchKeywordManager.KeywordsCallback keywordsCallback = new SearchKeywordManager.KeywordsCallback() {
        @Override
        public void onKeywordsLoaded(List<String> data) {
            keywords = data;
            rotateHint();

        }
    };
    private Runnable hintRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before rotateHint so that its scheduleRotation call can post
            // again. Without this the chain would stop after one tick.
            scheduled = false;
            rotateHint();
        }
    };

    private void scheduleRotation() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        // Removes any stale post before adding the new one, so only a single runnable is ever
        // queued.
        handler.removeCallbacks(hintRunnable);
        handler.postDelayed(hintRunnable, ROTATION_TIME);
    }

    /**
     * Shows keywords[hintIndex] and advances the index. For example, with [a, b, c] and hintIndex
     * 2 it shows c, and the index becomes 3 and wraps to 0.
     */
    private void rotateHint() {
        if (searchEdit != null) {
            if (null != keywords && !keywords.isEmpty()) {
                if (keywords.size() > hintIndex) {
                    if (keywords.get(hintIndex) != null) {
                        searchEdit.setHint(keywords.get(hintIndex));
                        hintIndex++;
                        if (hintIndex >= keywords.size()) {
                            hintIndex = 0;
                        }
                    }
                }
            }
        }
        // Re-arms only while attached, so a detached widget stops ticking until
        // onAttachedToWindow.
        if (isAttachedToWindow()) {
            scheduleRotation();
        }
    }

    public HomeSearchBarWidget(Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSearchBarWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The main looper ensures that setHint always runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        View.inflate(context, R.layout.home_search_bar_widget, this);
        badgeView = findViewById(R.id.badge_view);
        if(badgeView != null){
            badgeView.setBadgeViewVisibility(View.GONE);
        }
        searchEdit = findViewById(R.id.search_tv);
        if (null != searchEdit) {
            // The field is display-only, with no cursor and no focus, so a tap fires the click
            // listener instead of starting text entry.
            searchEdit.setAlpha(0.8f);
            searchEdit.setCursorVisible(false);
            searchEdit.setFocusable(false);
            searchEdit.setFocusableInTouchMode(false);
            searchEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isClickAllowed()) {
                        return;
                    }
                    if(actionListener == null){
                        return;
                    }
                    // Passes the keyword currently displayed. For example, with 3 keywords and
                    // hintIndex 0 after a wrap, index becomes -1 and is reset to 2, the last one
                    // shown. With no keywords the hint stays empty.
                    String hint = "";
                    if(keywords != null && keywords.size() > 0){
                        int index = hintIndex - 1;
                        if (index < 0) {
                            index = keywords.size() - 1;
                        }
                       hint = keywords.get(index);
                    }
                    actionListener.onKeywordClick(hint);
                }
            });
        }
        searchIcon = findViewById(R.id.search_icon);
        final View searchView = findViewById(R.id.search_button);
        searchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isClickAllowed()) {
                    return;
                }
                if (actionListener != null) {
                    actionListener.onSearchIconClick(searchView);
                }
            }
        });
        normalBackground = ContextCompat.getDrawable(context,
                R.drawable.store_message_background);
        // Builds a separate mutated copy so that tinting it white leaves normalBackground and
        // other users of the resource untouched.
        transparentBackground = normalBackground.getConstantState().newDrawable().mutate();
        DrawableCompat.setTint(transparentBackground, Color.WHITE);
        // Registration may invoke keywordsCallback immediately if the manager already holds
        // keywords.
        SearchKeywordManager.getInstance().addCallback(keywordsCallback);
    }

    public interface SearchActionListener {

        void onSearchIconClick(View v);

        void onKeywordClick(CharSequence hint);
    }

    /**
     * Set only by setBackgroundAlpha. It is true when the bar is in its opaque style and the
     * system is not in dark mode.
     */
    private boolean dark;

    public boolean isDark() {
        return dark;
    }

    public void release() {
        SearchKeywordManager.getInstance().release(keywordsCallback);
        stopRotation();
        keywordsCallback = null;
        hintRunnable = null;
        actionListener = null;
    }

    /**
     * Does nothing until keywords have arrived. Unlike rotateHint, it does not check whether the
     * view is attached.
     */
    public void startRotation() {
        if (keywords != null && handler != null) {
            scheduleRotation();
        }
    }

    public void stopRotation() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(hintRunnable);
        // Clearing the flag lets a later scheduleRotation post again.
        scheduled = false;
    }

    public void setBadgeCount(int unReadMsgCount) {
        if (badgeView != null) {
            // Counts of zero or below hide the badge.
            badgeView.setBadgeViewVisibility(unReadMsgCount > 0 ? View.VISIBLE : View.GONE);
            badgeView.setBadgeNumber(unReadMsgCount);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (keywords != null) {
            scheduleRotation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (keywords != null && handler != null) {
            handler.removeCallbacks(hintRunnable);
            scheduled = false;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Clamps alpha to [0, 1] and picks a style at 0.5. For example, 0.7 gives the opaque style
     * with dark = !darkMode, and 0.3 gives the transparent style with dark = false. A NaN value
     * matches neither branch and changes nothing.
     */
    public void setBackgroundAlpha(float alpha) {
        if (alpha <= 0) {
            alpha = 0;
        } else if (alpha > 1) {
            alpha = 1;
        }
        if (alpha >= 0.5) {
            dark = !DarkModeHelper.isDarkMode(getContext());
            setTransparent(false);
        }
        if (alpha < 0.5) {
            dark = false;
            setTransparent(true);
        }
    }

    public void setTransparent(boolean transparent) {
        // The transparent style pairs the white icon with the white-tinted badge background, and
        // the opaque style pairs the black icon with the original background.
        searchIcon.setImageResource(transparent ? R.drawable.home_search_bar_search_icon_white : R.drawable.home_search_bar_search_icon_black);
        if (badgeView != null) {
            if (transparent) {
                badgeView.setDrawable(transparentBackground);
            } else {
                badgeView.setDrawable(normalBackground);
            }
        }
    }

    public void setViewClickListener(SearchActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
