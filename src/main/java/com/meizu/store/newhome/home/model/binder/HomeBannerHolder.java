/*
 * Binds a list bean to an infinite, fixed-ratio image pager with a circle indicator. The
 * constructor finds both views once. bind builds the adapter on first use and swaps its items
 * afterwards, then sizes the pager from the first image. The start, stop and pause methods let the
 * owner drive the pager, and each does nothing when the pager view was not found.
 */
package com.meizu.store.newhome.home.model.binder;

import android.content.Context;
import android.view.ViewGroup;

import base.ui.view.FixRatioInfiniteViewPager;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.adapter.HomeItemBannerAdapter;
import com.meizu.store.newhome.home.model.bean.CommonItemBean;
import com.meizu.store.newhome.home.model.bean.CommonItemListBean;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.List;

import app.newhome.action.ItemActionListener;

public class HomeBannerHolder extends BaseHomeItemHolder<CommonItemListBean> {

    private FixRatioInfiniteViewPager banner;
    private CirclePageIndicator indicator;

    HomeBannerHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, 2131493041);
        initViews();
    }

    /**
     * Height over width of the first item's image: 750 wide and 300 high gives 0.4. It falls back
     * to 0.8 when the list is null or empty or either size is zero, which also keeps the division
     * from dividing by zero.
     */
    private float calculateRatio(CommonItemListBean t) {
        float defaultRatio = .8f;
        List<CommonItemBean> commonItemBeans = t.getCommonItemBeanList();
        if (commonItemBeans == null || commonItemBeans.isEmpty()) {
            return defaultRatio;
        }
        int width = commonItemBeans.get(0).getImageWidth();
        int height = commonItemBeans.get(0).getImageHeight();
        return width == 0 || height == 0 ? defaultRatio : (float) height / width;
    }

    private void initViews() {
        banner = findViewById(R.id.vp_goods_image_list);
        indicator = findViewById(R.id.indicator);
    }

    @Override
    public void bind(CommonItemListBean t, ItemActionListener listener) {
        if (banner == null) return;

        // No adapter yet marks the first bind: the adapter is made with the items, auto scroll is
        // set to 10 seconds and the indicator is attached only once.
        if (banner.getAdapter() == null) {
            banner.setAdapter(new HomeItemBannerAdapter(t.getCommonItemBeanList(), listener));
            banner.setAutoScrollTime(10 * 1000);
            banner.o();
            indicator.setViewPager(banner);
        } else {
            // Later binds reuse the adapter: its items are replaced, the adapter is set again, the
            // indicator is laid out again and the pager is moved to page 0 without animation.
            HomeItemBannerAdapter adapter = (HomeItemBannerAdapter) banner.getAdapter();
            adapter.setItems(t.getCommonItemBeanList());
            banner.setAdapter(banner.getAdapter());
            indicator.requestLayout();
            banner.setCurrentItem(0, false);
        }

        // The ratio is recomputed on every bind, so a new first image can change the pager's
        // height.
        float ratio = calculateRatio(t);
        banner.setRatio(ratio);
    }

    public void startAutoScroll() {
        if (banner == null) return;
        banner.l();
    }

    public void stopAutoScroll() {
        if (banner == null) return;
        banner.k();
    }

    public void setAutoScrollPaused(boolean pause) {
        if (banner == null) return;
        banner.setAnimationPauseControl(pause);
    }
}
