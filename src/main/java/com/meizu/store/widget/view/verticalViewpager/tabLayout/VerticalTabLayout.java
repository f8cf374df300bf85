/*
 * Shows tabs in a vertically scrolling column and tracks the selected one by its index.
 * setTabAdapter replaces all the tabs and selects the first. A tap on a different tab selects it
 * and calls onTabSelected on every listener; a tap on the tab that is already selected calls
 * onTabReselected instead. Selecting a tab scrolls the column so the tab sits near the middle of
 * the view.
 */
package com.meizu.store.widget.view.verticalViewpager.tabLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import tabs.TabItem;

/**
 * Column of tabs built from a TabAdapter; a tap selects a tab and tells the listeners.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout container;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * A value of -1 means no tab is selected, as after an adapter with no tabs.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        container.removeAllViews();
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final TabView tab = new TabView(getContext(), i, adapter.getTitle(i));
            // A non-zero background resource replaces the colour that the TabView set from its
            // title.
            if (adapter.getBackground(i) != 0) {
                tab.setBackgroundResource(adapter.getBackground(i));
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(tab);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Does nothing when the adapter has no tabs, which leaves selectedPosition at -1.
        setTabSelected(0);
    }

    private void onTabClick(TabView tab) {
        int position = tab.getTabPosition();
        if (position == selectedPosition) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        // The selection is updated before the listeners run, so they see the new tab already
        // marked.
        setTabSelected(position);
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }

    public void setTabSelected(int position) {
        // Positions out of range are ignored and the current selection stays as it is.
        if (position < 0 || position >= container.getChildCount()) {
            return;
        }
        if (selectedPosition >= 0 && selectedPosition < container.getChildCount()) {
            container.getChildAt(selectedPosition).setSelected(false);
        }
        View tab = container.getChildAt(position);
        tab.setSelected(true);
        selectedPosition = position;
        // Aims the tab's top at mid-height, clamped at 0. For example, a tab at 900px in an
        // 800px-tall view scrolls to 500.
        smoothScrollTo(0, Math.max(0, tab.getTop() - getHeight() / 2));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabItem tab, int position);

        void onTabReselected(TabItem tab, int position);
    }
}
