/*
 * Wraps a VerticalViewPager so callers set its adapter, page data, page-change listener and
 * current page in one place. setAdapter must run before setData, which hands the list straight to
 * the adapter. getData returns an empty list while no adapter is set.
 */
package com.meizu.store.widget.view.verticalViewpager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.meizu.store.newhome.viewpager.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a VerticalViewPager through a BasePagerAdapter holding the page data.
 */
public class PagerHelper<T> {
    private final VerticalViewPager viewPager;
    private BasePagerAdapter<T> adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public PagerHelper(@NonNull VerticalViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setAdapter(BasePagerAdapter<T> adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
    }

    public void setData(List<T> data) {
        adapter.setItems(data);
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<T>() : adapter.getItems();
    }

    /**
     * Replaces the listener set before.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        // The old listener is removed first, so listeners set through this helper never stack up
        // on the pager.
        pageChangeListener = listener;
        viewPager.addOnPageChangeListener(listener);
    }

    public void setCurrentItem(int position) {
        // Passing false jumps to the page without the scroll animation.
        viewPager.setCurrentItem(position, false);
    }
}
