/*
 * Feeds the home RecyclerView from a list of item beans, creating holders through
 * HomeItemHolderFactory keyed by each bean's item type and binding every holder with one shared
 * ItemActionListener. refreshItems rebuilds or filters the displayed list under a lock that
 * getItemCount and getItemViewType also take. Weak references to the latest banner and flash-sale
 * holders let the host screen stop and restart their timed behaviour through stopHolders,
 * resumeHolders and setBannerUserVisible without keeping recycled holders alive.
 */
package com.meizu.store.newhome.home;

import app.store.FontScale;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.newhome.home.model.binder.BaseHomeItemHolder;
import com.meizu.store.newhome.home.model.binder.HomeBannerHolder;
import com.meizu.store.newhome.home.model.binder.HomeFlashSaleHolder;
import com.meizu.store.newhome.home.model.binder.HomeItemHolderFactory;
import com.meizu.store.newhome2.bean.BaseItemBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import hometype.HomeItemType;

import app.newhome.action.ItemActionListener;

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<BaseHomeItemHolder> {
    /**
     * The list the RecyclerView reads; refreshItems either replaces it from pendingItems or
     * removes entries from it in place.
     */
    private List<BaseItemBean> items = new ArrayList<>();
    /**
     * Source list copied into items when the two differ in size on a normal-font refresh.
     */
    private List<BaseItemBean> pendingItems = new ArrayList<>();
    private WeakReference<HomeBannerHolder> bannerHolderRef;
    private WeakReference<HomeFlashSaleHolder> flashSaleHolderRef;
    private final ItemActionListener callback;
    private final Object lock = new Object();
    /**
     * Forces a notify on a normal-font refresh when the sizes match; refreshItems clears it after
     * use, so one request yields one notify.
     */
    private boolean needsRefresh;

    public HomeRecyclerViewAdapter(@NonNull ItemActionListener listener) {
        this.callback = listener;
    }

    /**
     * A null bean counts as neither kind, so the large-font filter keeps it.
     */
    private boolean isMenuOrServiceItem(BaseItemBean item) {
        if ((null == item)) {
            return false;
        } else {
            return HomeItemType.MENU == HomeItemType.fromType(item.getItemType()) ||
                    HomeItemType.OFFICIAL_SERVICE == HomeItemType.fromType(item.getItemType());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshItems() {
        synchronized (lock) {
            if ((items == null) || (pendingItems == null)) {
                return;
            }
            // In normal font, a size mismatch is treated as a content change and items is rebuilt
            // from pendingItems. This is also how entries dropped by an earlier large-font pass
            // come back, because the filtered list is then shorter than pendingItems.
            if (!FontScale.isLargeFont()) {
                if (items.size() != pendingItems.size()) {
                    this.items.clear();
                    this.items.addAll(pendingItems);
                    notifyDataSetChanged();
                } else {
                    if (!needsRefresh) {
                        return;
                    }
                    needsRefresh = false;
                    notifyDataSetChanged();
                }
            } else {
                // drop menu and official service items, plus the title right before an official service item
                List<BaseItemBean> itemsToRemove = new ArrayList<>();
                BaseItemBean lastItem = null;
                // Each bean is checked against its predecessor. For [TITLE, OFFICIAL_SERVICE,
                // BANNER], the second step queues OFFICIAL_SERVICE as a service item and TITLE as
                // its heading, leaving only BANNER. A TITLE before a MENU item stays.
                for (BaseItemBean currentItem : items) {
                    if (isMenuOrServiceItem(currentItem)) {
                        itemsToRemove.add(currentItem);
                    }
                    if ((lastItem != null)
                            && (HomeItemType.TITLE == HomeItemType.fromType(lastItem.getItemType()))
                            && (HomeItemType.OFFICIAL_SERVICE == HomeItemType.fromType(currentItem.getItemType()))) {
                        itemsToRemove.add(lastItem);
                    }

                    lastItem = currentItem;
                }

                if (itemsToRemove.size() > 0) {
                    // removeAll matches by equals, so every entry equal to a queued bean is
                    // removed, not only the one found in the loop.
                    items.removeAll(itemsToRemove);
                }
                // Notifies even when nothing was removed, so the large-font path always redraws.
                notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseHomeItemHolder holder, int position) {
        holder.bind(items.get(position), callback);
    }

    @NonNull
    @Override
    public BaseHomeItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the raw bean item type returned by getItemViewType. Only the most recently
        // created banner and flash-sale holders are remembered, each new one replacing the
        // previous reference.
        BaseHomeItemHolder holder = HomeItemHolderFactory.create(parent.getContext(), parent, viewType);
        if (holder instanceof HomeBannerHolder) {
            bannerHolderRef = new WeakReference<>((HomeBannerHolder) holder);
        } else if (holder instanceof HomeFlashSaleHolder) {
            flashSaleHolderRef = new WeakReference<>((HomeFlashSaleHolder) holder);
        }
        return holder;
    }

    /**
     * Both this method and resumeHolders skip a holder that was never created or has already been
     * collected, so they can be called before the list loads.
     */
    public void stopHolders() {
        HomeBannerHolder bannerHolder;
        HomeFlashSaleHolder flashSaleHolder;

        if (bannerHolderRef != null) {
            bannerHolder = bannerHolderRef.get();
            if (bannerHolder != null) {
                bannerHolder.stopAutoScroll();
            }
        }
        if (flashSaleHolderRef != null) {
            flashSaleHolder = flashSaleHolderRef.get();
            if (flashSaleHolder != null) {
                flashSaleHolder.stopFlashSale();
            }
        }
    }

    public void resumeHolders() {
        HomeBannerHolder bannerHolder;
        HomeFlashSaleHolder flashSaleHolder;

        if (bannerHolderRef != null) {
            bannerHolder = bannerHolderRef.get();
            if (bannerHolder != null) {
                bannerHolder.startAutoScroll();
            }
        }
        if (flashSaleHolderRef != null) {
            flashSaleHolder = flashSaleHolderRef.get();
            if (flashSaleHolder != null) {
                flashSaleHolder.startFlashSale();
            }
        }
    }

    /**
     * The flag is passed straight through as the paused state, so true pauses scrolling; the
     * fragment passes the negation of its visibility.
     */
    public void setBannerUserVisible(boolean visible) {
        if (bannerHolderRef == null) {
            return;
        }
        HomeBannerHolder bannerHolder = bannerHolderRef.get();
        if (bannerHolder == null) {
            return;
        }
        bannerHolder.setAutoScrollPaused(visible);
    }

    @Override
    public int getItemCount() {
        synchronized (lock) {
            return this.items.size();
        }
    }

    /**
     * Takes the same lock as refreshItems, so the lookup never sees the list partway through a
     * removal; position must be below getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        synchronized (lock) {
            return items.get(position).getItemType();
        }
    }
}
