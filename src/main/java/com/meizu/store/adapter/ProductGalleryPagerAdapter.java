/*
 * Shows one ImageView per entry of imageUrls, loaded with Glide. Each page is given a content
 * description, focus and a click listener. e reports the list size as the number of pages.
 */
package com.meizu.store.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.meizu.store.R;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首尾轮播
 */
public class ProductGalleryPagerAdapter extends InfinitePagerAdapter {

    public interface GalleryClickListener {
    }

    @NonNull
    private List<String> imageUrls = new ArrayList<>();

    @Override
    public View b(int position, View convertView, ViewGroup container) {
        // A view is built only when no convertView is passed in. A reused view keeps its
        // description and focus, and only its image and click listener are replaced.
        if (convertView == null) {
            convertView = new ImageView(container.getContext());
            convertView.setContentDescription(
                    convertView.getResources().getString(R.string.product_banner_accessibility));
            convertView.setFocusable(true);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the click is consumed without further action
            }
        });
        // Glide loads the URL at this position into the view, which must be the ImageView built
        // above.
        Glide.with(convertView)
                .load(imageUrls.get(position))
                .into((ImageView) convertView);
        return convertView;
    }

    @Override
    public int e() {
        return imageUrls.size();
    }
}
