/*
 * Forwards calls to a VerticalTabLayout. Setting an adapter rebuilds the tabs and selects the
 * first one, selectTab ignores positions outside the tabs, and the listeners added here are kept
 * by the layout and told of each tap.
 */
package com.meizu.store.widget.view.verticalViewpager;

import androidx.annotation.NonNull;

import com.meizu.store.widget.view.verticalViewpager.tabLayout.TabAdapter;
import com.meizu.store.widget.view.verticalViewpager.tabLayout.VerticalTabLayout;

/**
 * Drives a VerticalTabLayout: its tabs and the selected one.
 */
public class TabLayoutHelper {
    private final VerticalTabLayout tabLayout;

    public TabLayoutHelper(@NonNull VerticalTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabLayout.setTabAdapter(adapter);
    }

    public void selectTab(int position) {
        tabLayout.setTabSelected(position);
    }

    public void addOnTabSelectedListener(VerticalTabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }
}
