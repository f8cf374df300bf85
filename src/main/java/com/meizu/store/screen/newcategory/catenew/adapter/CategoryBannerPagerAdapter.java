package com.meizu.store.screen.newcategory.catenew.adapter;

import app.cache.StringUtils;
import app.cache.ImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.meizu.store.R;
import com.meizu.store.bean.category.CategoryBottomAppAdListBean;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.CategoryClickListener;

/**
 * Looping banner pager. Pages are drawn from a private copy of the list passed to setBanners.
 */
public class CategoryBannerPagerAdapter extends InfinitePagerAdapter {

    private List<CategoryBottomAppAdListBean> banners = new ArrayList<CategoryBottomAppAdListBean>();

    private CategoryClickListener clickListener;

    private boolean pendingRefresh;

    public CategoryBannerPagerAdapter(CategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Reuses the given view when there is one, otherwise inflates a new page. position indexes banners
     * directly, so it must stay below e().
     */
    @Override
    public View b(final int position, View view, ViewGroup viewGroup) {
        View convertView = null;
        if (view == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.layout_mz_category_img_small, viewGroup, false);
        } else {
            convertView = view;
        }
        final ImageView imageView = (ImageView) convertView
                .findViewById(R.id.iv_category_banner);

        final CategoryBottomAppAdListBean item = banners.get(position);
        // A null or empty URL clears the image, so a reused page does not keep its previous
        // picture.
        if (item.getPicUrl() != null && StringUtils.isNotEmpty(item.getPicUrl())) {
            ImageLoader.displayImage(item.getPicUrl(), imageView);
        } else {
            imageView.setImageDrawable(null);
        }

        imageView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The listener can be set to null through setClickListener.
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }

            }
        });
        return convertView;
    }

    @Override
    public int e() {
        if (banners == null) {
            return 0;
        }
        return banners.size();
    }

    public void setClickListener(CategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Set while setBanners notifies; every position query during that notification rebuilds
        // its page, later queries fall back to the default result.
        if (pendingRefresh) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public void setBanners(List<CategoryBottomAppAdListBean> banners) {
        // A null list is ignored and the current banners stay. An empty list clears them.
        if (banners != null) {
            this.banners.clear();
            this.banners.addAll(banners);
            pendingRefresh = true;
            notifyDataSetChanged();
            pendingRefresh = false;
        }
    }

}
