package com.meizu.store.widget.view.verticalViewpager.tabLayout;

/**
 * Tabs of a VerticalTabLayout: how many, each one's title and background (0 for none).
 */
public interface TabAdapter {
    int getCount();

    TabView.TabTitle getTitle(int position);

    int getBackground(int position);
}
