/*
 * Binds a category banner row: a view pager of banner pages with a circle page indicator under it.
 * The constructor builds the pager, its adapter and the indicator once per recycled view. Each
 * setBean call then hands the adapter the click listener and the banner list taken from an
 * ad-or-brand bean. It also decides whether the indicator is shown.
 */
package com.meizu.store.screen.newcategory.catenew.viewholder;

import app.cache.Logger;

import android.content.Context;
import android.view.View;

import com.meizu.store.R;
import com.meizu.store.bean.category.CategoryAdOrBrandBean;
import com.meizu.store.bean.category.CategoryBaseBean;
import com.meizu.store.screen.newcategory.catenew.adapter.CategoryBannerPagerAdapter;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

import listener.CategoryClickListener;

public class CategoryBannerViewHolder extends CategoryBaseViewHolder {
    private InfiniteViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private CategoryBannerPagerAdapter adapter;
    private CategoryAdOrBrandBean adOrBrandBean;
    private CategoryClickListener clickListener;

    public CategoryBannerViewHolder(View itemView,CategoryClickListener categoryClickListener) {
        super(itemView);
        Logger.logInfoTagged("HomeGalleryViewHolder", "HomeGalleryViewHolder()");
        this.clickListener = categoryClickListener;

        viewPager = (InfiniteViewPager) itemView.findViewById(R.id.view_viewpager);
        pageIndicator = itemView.findViewById(R.id.view_indicator);
        Context context = itemView.getContext();
        // The adapter starts with null banners; setBean supplies the real list through setBanners.
        adapter = new CategoryBannerPagerAdapter(null);
        viewPager.setAdapter(adapter);
        viewPager.setAutoScrollTime(5000L);
        viewPager.o();
        // Indicator dots use white40 for the other pages and white90 for the current one, and snap
        // mode moves the fill only when a page change completes.
        pageIndicator.setPageColor(context.getResources().getColor(R.color.white40));
        pageIndicator.setFillColor(context.getResources().getColor(R.color.white90));
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setSnap(true);

    }

    @Override
    public void setBean(CategoryBaseBean bean) {
        // A bean of another type keeps the banner data from the previous bind.
        if(bean instanceof CategoryAdOrBrandBean){
            adOrBrandBean = (CategoryAdOrBrandBean) bean;
        }
        viewPager.q();
        adapter.setClickListener(clickListener);
        adapter.setBanners(adOrBrandBean.getDataList());
        // Setting the adapter again after setBanners binds the pager to the refreshed list.
        viewPager.setAdapter(adapter);
        // Only a banner with more than one page scrolls and shows the indicator
        if (adOrBrandBean.getDataList().size() > 1) {
            viewPager.o();
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            viewPager.q();
            pageIndicator.setVisibility(View.GONE);
        }
    }
}
