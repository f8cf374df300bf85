/*
 * Pager adapter that shows one image per URL. It creates a fresh image view for each page the
 * pager requests and loads that page's URL into it through ImageLoader.
 */
package com.meizu.store.imageviewer;

import app.cache.ImageLoader;

import image.ImageItemView;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageViewAdapter extends PagerAdapter {
    /**
     * The adapter's own copy of the URLs; a null list at construction gives zero pages.
     */
    private final List<String> urls = new ArrayList<>();

    ImageViewAdapter(List<String> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The created view itself is returned as the page key. That is why isViewFromObject
        // compares by identity and destroyItem casts the key back to a View.
        ImageItemView imageView = new ImageItemView(container.getContext());
        container.addView(imageView);
        ImageLoader.loadPlain(urls.get(position), imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
