/*
 * Wraps a ScrollableViewPager and its BasePagerAdapter so a screen can set pages, switch between
 * them and reach the fragment at a position. setAdapter must come before setData or getFragment,
 * because both read the adapter.
 */
package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meizu.store.newhome.viewpager.BasePagerAdapter;
import com.meizu.store.newhome.viewpager.ScrollableViewPager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Drives a ScrollableViewPager through a BasePagerAdapter: data, current page and the fragment
 * shown at a position.
 */
public class ViewPagerHelper<T> {
    private final ScrollableViewPager viewPager;
    private BasePagerAdapter<T> adapter;

    public ViewPagerHelper(@NonNull ScrollableViewPager viewPager, int offscreenPageLimit) {
        this.viewPager = viewPager;
        // Keeps this many pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
    }

    public void setAdapter(BasePagerAdapter<T> adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
    }

    public void setScrollable(boolean scrollable) {
        viewPager.setScrollable(scrollable);
    }

    public void setData(List<T> data) {
        adapter.setItems(data);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        viewPager.setCurrentItem(position, smoothScroll);
    }

    public void selectPage(int position) {
        // Jumps straight to the page with no scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    public Fragment getFragment(int position) {
        // The adapter caches weak references. The result is null if no fragment was cached at that
        // position or if it has already been collected.
        WeakReference<Fragment> ref = adapter.getFragmentCache().get(position);
        return ref == null ? null : ref.get();
    }
}
