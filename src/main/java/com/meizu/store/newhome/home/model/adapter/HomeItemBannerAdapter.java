/*
 * Shows banner images in an infinite-scrolling pager and forwards taps on them to an
 * ItemActionListener. Two lists work together: sourceItems is a copy of the list last handed in,
 * and items is what the pager actually shows, rebuilt from sourceItems by normalizeItems after the
 * constructor and after each setItems. b builds or reuses an ImageView for a position, sets its
 * click handler and starts a Glide bitmap load. e reports the size of items under the same lock
 * that setItems holds while it swaps content.
 */
package com.meizu.store.newhome.home.model.adapter;

import app.store.FontScale;

import app.cache.ClickGuard;
import app.cache.ImageLoader;

import operate.OperateTypeMapper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meizu.store.newhome.home.model.bean.CommonItemBean;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import util.ListUtils;
import util.SettingUtils;

import app.newhome.action.ItemActionListener;

public class HomeItemBannerAdapter extends InfinitePagerAdapter {

    /**
     * Displayed list, which may be cut to one entry under large font; it is only cleared and
     * refilled, never replaced, so it is never null.
     */
    private List<CommonItemBean> items = new ArrayList<>();
    /**
     * Full copy of the last list passed in, kept so the complete banner set can come back when
     * large font is turned off.
     */
    private List<CommonItemBean> sourceItems = new ArrayList<>();


    /**
     * Held by e and setItems so a count read cannot interleave with a content swap.
     */
    private final Object lock = new Object();
    /**
     * Zero means the color has not been fetched yet; b reads it from SettingUtils the first time
     * it runs.
     */
    private int placeholderColor;
    private ItemActionListener clickListener;

    /**
     * Copies the entries rather than keeping the caller's list, so later changes to that list do
     * not reach the adapter; null or empty input gives an adapter with no pages.
     */
    public HomeItemBannerAdapter(List<CommonItemBean> items, ItemActionListener actionListener) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        clickListener = actionListener;

        this.sourceItems.clear();
        if(this.items.size() > 0) {
            this.sourceItems.addAll(this.items);
        }
        normalizeItems();
    }

    // With large font only the first item that does not open a web page is kept; otherwise the full list is restored.
    private void normalizeItems() {
        // An empty displayed or source list leaves nothing to choose or restore.
        if(this.items == null || 1 > this.items.size()) {
            return;
        }

        if(this.sourceItems == null || 1 > this.sourceItems.size()) {
            return;
        }

        if(FontScale.isLargeFont()) {
            // A single entry is kept as is, even if it opens a web page.
            if(1 == this.items.size()) {
                return;
            }

            CommonItemBean tempItem = null;
            // Example: under large font, [web, A, B] becomes [A], because A is the first non-null
            // entry whose operate type is not WEB.
            for (CommonItemBean item : this.items) {
                if(null != item && OperateTypeMapper.WEB != OperateTypeMapper.fromValue(item.getOperateType())) {
                    tempItem = item;
                    break;
                }
            }

            // If every entry is null or a web entry, the list is left unchanged rather than
            // emptied.
            if(null == tempItem) {
                return;
            }

            this.items.clear();
            this.items.add(tempItem);
        } else {
            // Example: after large font cut 3 entries to 1, the sizes 1 and 3 differ, so all 3 are
            // copied back; equal sizes mean nothing was cut.
            if(this.items.size() == this.sourceItems.size()) {
                return;
            }

            this.items.clear();
            this.items.addAll(this.sourceItems);
        }
    }


    @Override
    public View b(int position, View view, ViewGroup viewGroup) {
        ImageView imageView = null;
        // A fresh view gets FIT_XY scaling, focus and a content description; a recycled view keeps
        // those and is only cast back.
        if (view == null) {
            imageView = new ImageView(viewGroup.getContext());
            imageView.setFocusable(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            imageView.setContentDescription(imageView.getResources().getString(2131886236));
        } else {
            imageView = (ImageView) view;
        }

        // Position indexes items directly, so it must be below the count that e returned.
        CommonItemBean item = items.get(position);
        // The listener is set again on every bind so that a reused view reports its current item,
        // not the one it showed before.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // ClickGuard decides whether this tap is handled; refused taps return before the
                // listener is called.
                if(!ClickGuard.canClick()) {
                    return;
                }

                clickListener.handleItemClick(item, 0, 0);
            }
        });
        if(0 == placeholderColor) {
            placeholderColor = SettingUtils.getPlaceholderColor(imageView.getContext());
        }
        // Final copy that the anonymous target below can capture.
        final ImageView targetView = imageView;
        // Loads into a custom target, so only a finished load sets the bitmap. Clearing the load
        // removes the current image.
        Glide.with(targetView)
                .asBitmap()
                .load(ImageLoader.normalizeUrl(item.getImgUrl())).centerCrop().into(new CustomViewTarget<ImageView, Bitmap>(targetView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        targetView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        targetView.setImageDrawable(placeholder);
                    }
                });

        return imageView;
    }


    @Override
    public int e() {
        int size = 0;
        // Same lock as setItems, so the count never reflects a list that is halfway through being
        // refilled.
        synchronized (lock) {
            if (ListUtils.isNotEmpty(items)) {
                size = items.size();
            }
        }
        return size;
    }


    /**
     * Follows the same steps as the constructor, but under the lock and ending with a pager
     * refresh; null or empty input leaves zero pages.
     */
    public void setItems(List<CommonItemBean> rvItems) {
        synchronized (lock) {
            items.clear();

            if(rvItems != null && rvItems.size()>0){
                items.addAll(rvItems);
            }

            this.sourceItems.clear();
            if(this.items != null && this.items.size() > 0) {
                this.sourceItems.addAll(this.items);
            }
            normalizeItems();
            // Called after normalizeItems so the pager counts the final, possibly reduced, list.
            notifyDataSetChanged();
        }
    }

}
