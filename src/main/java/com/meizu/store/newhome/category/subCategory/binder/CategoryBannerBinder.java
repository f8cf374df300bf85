/*
 * Binds a banner row. It loads the top image as a bitmap, sizes the frame to the image's
 * height-to-width ratio capped at 0.33, and draws the image with 8dp rounded corners. A separate
 * jump view sends taps to the item listener. The Glide target is kept in a field across binds, so
 * each new bind cancels the load started by the one before it.
 */
package com.meizu.store.newhome.category.subCategory.binder;

import app.cache.ClickGuard;

import app.cache.DensityUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import base.ui.view.FixRatioFrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meizu.store.R;
import com.meizu.store.newhome.category.subCategory.CategoryAdapter;
import com.meizu.store.newhome.category.subCategory.model.bean.CategoryBannerBean;

public class CategoryBannerBinder extends BaseCategoryBinder<CategoryBannerBean> {
    /**
     * Set on each bind that has a URL and cleared at the start of the next bind, so only one
     * banner load per holder is active at a time.
     */
    private CustomTarget<Bitmap> bannerTarget;

    public CategoryBannerBinder(Context context, ViewGroup group) {
        super(context, group, R.layout.item_category_banner);
    }

    @Override
    public void bindView(Context context, CategoryBannerBean item, View rootView, CategoryAdapter.OnItemClickListener itemClickListener) {
        FixRatioFrameLayout itemLayout = rootView.findViewById(R.id.category_banner_layout);
        ImageView imageView = rootView.findViewById(R.id.category_banner);
        ImageView jumpView = rootView.findViewById(R.id.category_banner_jump);

        // A recycled row first drops the load of its last item, whose image could otherwise arrive
        // after this one. A null or empty URL starts no request, so the row keeps the image and
        // ratio it last showed.
        Glide.with(context).clear(bannerTarget);
        if (item.getTopImgUrl() != null && item.getTopImgUrl().length() > 0) {
            bannerTarget = Glide.with(context)
                    .asBitmap()
                    .load(item.getTopImgUrl())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The ratio is height over width in float. A 1080×600 image gives
                            // about 0.556 and is capped to 0.33, while 1080×300 gives about 0.278
                            // and is kept.
                            float ratio = resource.getHeight() * 1f / resource.getWidth() * 1f;
                            if (ratio > 0.33f) {
                                ratio = 0.33f;
                            }
                            itemLayout.setRatio(ratio);
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // The radius is given in pixels, so 8dp is converted for the current
                            // screen density.
                            drawable.setCornerRadius(DensityUtil.dpToPx(context, 8.0));
                            imageView.setImageDrawable(drawable);
                        }
                    });
        }

        // These flags make the jump view take taps itself, and the listener is replaced on every
        // bind so it refers to the current item.
        jumpView.setFocusable(true);
        jumpView.setClickable(true);
        jumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickGuard.canClick() is false the tap is dropped, before the listener is
                // reached.
                if (!ClickGuard.canClick()) {
                    return;
                }
                // A null listener makes the tap do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }
}
