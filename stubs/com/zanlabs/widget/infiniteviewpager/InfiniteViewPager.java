// Stands in for the infinite view pager: AndroidX's pager that starts in the middle of an infinite
// adapter's pages and, once started (o), moves one page on every auto-scroll interval; q stops it,
// k pauses it and l resumes it.
package com.zanlabs.widget.infiniteviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class InfiniteViewPager extends ViewPager {
    private long autoScrollTime = 5000L;
    private boolean started;
    private boolean paused;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) setCurrentItem(getCurrentItem() + 1, true);
            schedule();
        }
    };

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter && adapter.getCount() > 1) {
            int count = ((InfinitePagerAdapter) adapter).e();
            setCurrentItem(count * (InfinitePagerAdapter.LOOPS / 2), false);
        }
    }

    public void setAutoScrollTime(long time) {
        autoScrollTime = time;
    }

    public void o() {
        started = true;
        paused = false;
        schedule();
    }

    public void q() {
        started = false;
        removeCallbacks(next);
    }

    public void k() {
        paused = true;
        removeCallbacks(next);
    }

    public void l() {
        paused = false;
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (started && !paused) postDelayed(next, autoScrollTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
