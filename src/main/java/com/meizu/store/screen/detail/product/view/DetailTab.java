/*
 * Shows a horizontal bar of tab views, keeps a record of which tab is selected and spreads spare
 * width among the tabs. Orientation and gravity are set once in init, and the public setters for
 * them do nothing. Horizontal padding on both sides always equals the configured space.
 * onViewAdded and onViewRemoved keep the tabs list matched to the TabItemView children. onMeasure
 * first measures normally, then re-measures each tab to an exact width made of its content width
 * plus a share of what is left over.
 */
package com.meizu.store.screen.detail.product.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import tab.TabItemView;

import com.meizu.store.R;

import java.util.ArrayList;
import java.util.List;

public class DetailTab extends LinearLayout {
    private static class TabHolder {
        TabItemView view;
    }

    public interface TabSelectable<T> {
    }


    /**
     * Holds only TabItemView children, in the order they were added, so tab indices can differ
     * from child indices when other views are mixed in.
     */
    private final List<TabHolder> tabs = new ArrayList<>();
    /**
     * May hold an out-of-range value, because setCurrentIndex stores whatever it is given.
     */
    private int currentIndex = 0;
    private int space = 0;


    public DetailTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    /**
     * Calls the super setters because this class's own setOrientation and setGravity do nothing.
     * The tabItemSpace attribute defaults to 0, which equals the field's start value, so in that
     * case setSpace changes nothing.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DetailTab, defStyleAttr, defStyleRes);
            int space = (int) a.getDimension(R.styleable.DetailTab_tabItemSpace, 0);
            a.recycle();
            setSpace(space);
        }

    }

    public final int getCurIndex() {
        return currentIndex;
    }

    @Override
    public void setGravity(int gravity) {
        // NOOP
    }

    @Override
    public void setOrientation(int orientation) {
        // NOOP
    }

    @Override
    public void setDividerPadding(int padding) {
        // NOOP
    }

    /**
     * Applies the space as equal start and end padding and keeps top and bottom padding. Layout is
     * requested only when the value really changes.
     */
    public void setSpace(int space) {
        if (this.space != space) {
            this.space = space;
            super.setPaddingRelative(space, getPaddingTop(), space, getPaddingBottom());
            requestLayout();
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The left and right arguments are ignored, so with space 20 a call setPadding(5, 8, 5, 8)
        // gives padding 20, 8, 20, 8.
        super.setPadding(this.space, top, this.space, bottom);
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(this.space, top, this.space, bottom);
    }

    public void setTabAlpha(int alpha) {
        // Maps 0 to 255 onto 0 to 1, so 128 gives about 0.502.
        setAlpha(1f * alpha / 0xFF);
    }

    // Swallow touches while the tab bar is almost invisible
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The 0.03 threshold means setTabAlpha(7) or lower (7/255 ≈ 0.027) intercepts, while 8 (≈
        // 0.031) does not.
        return getAlpha() < 0.03f || super.onInterceptTouchEvent(event);
    }

    /**
     * The index is stored even when it is out of range, but selection state changes only for an
     * in-range index. In that case the old tab is deselected only if its index is still valid.
     */
    public final void setCurrentIndex(int index) {
        int oldIndex = this.currentIndex;
        this.currentIndex = index;
        if (index >= 0 && index < tabs.size()) {
            if (oldIndex >= 0 && oldIndex < tabs.size()) {
                tabs.get(oldIndex).view.setSelected(false);
            }
            tabs.get(this.currentIndex).view.setSelected(true);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof TabItemView) {
            TabHolder holder = new TabHolder();
            holder.view = (TabItemView) child;
            tabs.add(holder);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Matches by identity and removes only the first matching holder.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).view == child) {
                tabs.remove(i);
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width left after both side paddings and every tab's content width. Other child views
        // are not subtracted.
        int freeSpace = getMeasuredWidth() - this.space * 2;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof TabItemView) {
                freeSpace -= ((TabItemView) view).getMeasuredContentWidth();
            }
        }

        // Spread the leftover width: one share for the outer tabs, two for inner ones
        if (freeSpace > 0) {
            // The number of shares uses every child, not just the tabs. For example, with width
            // 1000, space 20 and three tabs of 200 each: free space is 360, shares are 4, one
            // share is 90, and the widths become 290, 380 and 290. A single child gives 0 shares,
            // so nothing is re-measured. Integer division drops any remainder.
            int freeSpacePer = Math.max(0, (count - 1) * 2);
            if (freeSpacePer > 0) {
                freeSpacePer = freeSpace / freeSpacePer;
                if (freeSpacePer > 0) {
                    for (int i = 0; i < count; i++) {
                        View view = getChildAt(i);
                        if (view instanceof TabItemView) {
                            int width;
                            if (i == 0 || i == count - 1) {
                                width = freeSpacePer;
                            } else {
                                width = freeSpacePer * 2;
                            }
                            width += ((TabItemView) view).getMeasuredContentWidth();
                            // Forces the exact new width and reuses the height spec that the
                            // parent passed in.
                            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                        }
                    }
                }
            }
        }
    }
}
