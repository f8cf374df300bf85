// Stands in for the infinite view pager's adapter: with more than one item the pages repeat
// without end; b(position, convertView, container) makes the view of an item, e() counts items.
package com.zanlabs.widget.infiniteviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public abstract class InfinitePagerAdapter extends PagerAdapter {
    static final int LOOPS = 1000;

    public abstract View b(int position, View convertView, ViewGroup container);

    public abstract int e();

    @Override
    public int getCount() {
        int count = e();
        return count > 1 ? count * LOOPS : count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = b(position % e(), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
