/*
 * Fragment pager adapter over a list of items, whose fragments come from a FragmentProvider and
 * are cached per position. getItem returns the cached fragment if it is still reachable, or asks
 * the provider for a new one and records it.
 */
package com.meizu.store.newhome.viewpager;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BasePagerAdapter<T> extends FragmentPagerAdapter {
    private @NonNull
    final SparseArray<WeakReference<Fragment>> fragmentCache = new SparseArray<>();
    private List<T> items = new ArrayList<>();
    private FragmentProvider fragmentProvider;

    public BasePagerAdapter(FragmentManager fm, FragmentProvider fragmentProvider) {
        super(fm);
        this.fragmentProvider = fragmentProvider;
    }

    public List<T> getItems() {
        return items;
    }

    public @NonNull
    SparseArray<WeakReference<Fragment>> getFragmentCache() {
        return fragmentCache;
    }

    /**
     * A null or empty list is ignored, so the adapter never switches back to zero pages through
     * this method.
     */
    public void setItems(List<T> items) {
        if (items != null && items.size() > 0) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public interface FragmentProvider {
        Fragment createFragment(int position);
    }

    @Override
    public Fragment getItem(int position) {
        // If the reference is missing or has been cleared, the provider is called again and the
        // new fragment replaces the cache entry.
        WeakReference<Fragment> ref = fragmentCache.get(position);
        Fragment cached = ref == null ? null : ref.get();
        if (cached != null) {
            return cached;
        } else {
            Fragment f = fragmentProvider.createFragment(position);
            fragmentCache.put(position, new WeakReference<>(f));
            return f;
        }
    }
}
