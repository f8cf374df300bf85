/*
 * Feeds a RecyclerView gallery in which image items and video items use different holders, and
 * positions of any other kind get a placeholder. Image clicks, when ClickGuard allows them, report
 * the bound position to the position listener. Video holders attach the one shared player and set
 * its source. Only the first video holder created gets the shared video view, which comes from or
 * is saved into the VideoViewBak backup so that another adapter can reuse it. Attach and detach
 * events are tracked by position, and GalleryCallback is told which range, from some position to
 * the item count, is in play.
 */
package com.meizu.store.screen.detail.product.view;

import app.cache.ClickGuard;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.meizu.store.R;
import com.meizu.store.bean.detail.ImageItem;
import com.meizu.store.bean.detail.VideoItem;
import com.meizu.store.bean.detail.VideoViewBak;
import com.meizu.store.ui.view.ExoVideoPlayerView;

import videoplayer.PlayerConfig;
import gallery.GalleryCallback;
import gallery.GalleryItem;

import java.util.List;

public class GoodsGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPositionChangedListener {
        void onPositionChanged(int pos);
    }

    /**
     * Each entry maps a position to itself. SparseIntArray keeps its keys sorted, so the last
     * value is the highest attached position.
     */
    private final SparseIntArray attachedPositions = new SparseIntArray();

    private final OnPositionChangedListener listener;
    private List<GalleryItem> items;
    private GalleryCallback callback;

    private VideoViewBak videoViewBak;
    private View sharedVideoView;
    /**
     * Set to true when the shared view goes into a holder, and nothing in this adapter sets it
     * back. After that, every video holder inflates its own view.
     */
    private boolean sharedVideoViewInUse;
    private SimpleExoPlayer player;
    private PlayerConfig playerConfig;

    /**
     * The list is kept as passed in. The callback is told right away that the whole range from 0
     * to the item count applies.
     */
    public GoodsGalleryAdapter(VideoViewBak videoViewBak, SimpleExoPlayer player, PlayerConfig playerConfig, List<GalleryItem> items, OnPositionChangedListener listener, GalleryCallback galleryCallback) {
        this.videoViewBak = videoViewBak;
        this.sharedVideoView = videoViewBak == null ? null : videoViewBak.getView();
        this.items = items;
        this.listener = listener;
        this.callback = galleryCallback;
        this.player = player;
        this.playerConfig = playerConfig;

        if (callback != null) {
            callback.onRangeChanged(0, items == null ? 0 : items.size());
        }
    }

    /**
     * Returns null when the list is null, the position is out of range or the item is not an
     * ImageItem.
     */
    private String getImageUrl(int adapterPosition) {
        String url = null;
        if (items != null && adapterPosition >= 0 && adapterPosition < items.size()) {
            GalleryItem item = items.get(adapterPosition);
            if (item instanceof ImageItem) {
                url = ((ImageItem) item).getUrl();
            }
        }
        return url;
    }

    private VideoItem getVideoItem(int position) {
        VideoItem item = null;
        if (items != null && position >= 0 && position < items.size()) {
            GalleryItem sourceItem = items.get(position);
            if (sourceItem instanceof VideoItem) {
                item = (VideoItem) sourceItem;
            }
        }
        return item;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Type 1 is an image, 2 is a video, and 0 covers an empty or null list, an out-of-range
     * position and any other item class. Type 0 gets the placeholder holder.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (items != null && 1 <= items.size()) {
            if (position >= 0 && position < items.size()) {
                GalleryItem item = items.get(position);
                if (item instanceof ImageItem) {
                    viewType = 1;
                } else if (item instanceof VideoItem) {
                    viewType = 2;
                }
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            // Captured in the click listener, so a click reports the position as it was at bind
            // time. NO_POSITION gives a null URL.
            final int adapterPosition = holder.getAdapterPosition();
            String url = getImageUrl(adapterPosition);
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            imageHolder.imageView.setContentDescription(imageHolder.imageView.getResources().getString(R.string.detail_content_desc_product_image));
            imageHolder.imageView.setFocusable(true);
            imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickGuard.isAllowed()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onPositionChanged(adapterPosition);
                    }
                }
            });
            Glide.with(imageHolder.imageView).load(url).into(imageHolder.imageView);
        } else if (holder instanceof VideoViewHolder){
            final int adapterPosition = holder.getAdapterPosition();
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            VideoItem item = getVideoItem(adapterPosition);
            // videoView is null when the layout has no R.id.video view. The same player and config
            // are attached to every video holder that binds.
            if (videoHolder.videoView != null && item != null) {
                videoHolder.videoView.attachPlayer(player, playerConfig);
                videoHolder.videoView.setVideoSourceWithBackground(item.getVideoUrl(), item.getImageUrl(), item.getBackgroundColor());
            }
        }
    }

    /**
     * A view that still has a parent cannot be added to another ViewGroup, so the shared view is
     * removed from its old parent first.
     */
    private void detachFromParent(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (1 == viewType) {
            viewHolder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_gallery_image, parent, false));
        } else if (2 == viewType && sharedVideoViewInUse) {
            // The shared view already belongs to a holder of this adapter, so a new view is inflated.
            viewHolder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_gallery_video, parent, false));
        } else if (2 == viewType) {
            // A single video view is shared and moved into the first video holder
            if (sharedVideoView == null) {
                // Inflated without being attached, and saved to the backup so that a later adapter
                // built with that backup gets the same view.
                sharedVideoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_gallery_video, parent, false);
                if (videoViewBak != null) {
                    videoViewBak.saveView(sharedVideoView);
                }
            }
            detachFromParent(sharedVideoView);
            sharedVideoViewInUse = true;
            viewHolder = new VideoViewHolder(sharedVideoView);
        } else {
            viewHolder = new EmptyViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_detail_main_img, parent, false));
        }
        return viewHolder;
    }

    static final class ImageViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    static final class VideoViewHolder extends RecyclerView.ViewHolder {
        final ExoVideoPlayerView videoView;
        VideoViewHolder(View itemView) {
            super(itemView);
            videoView = itemView == null ? null : itemView.findViewById(R.id.video);
        }
    }

    static final class EmptyViewHolder2 extends RecyclerView.ViewHolder {
        EmptyViewHolder2(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        markAttached(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        markDetached(holder);
    }

    /**
     * Holders without a position (-1) are ignored. Attaching position 3 of 5 items reports the
     * range (3, 5).
     */
    private void markAttached(RecyclerView.ViewHolder holder) {
        if (holder == null || attachedPositions == null) {
            return;
        }

        final int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        attachedPositions.put(position, position);

        if (callback != null) {
            callback.onRangeChanged(position, getItemCount());
        }
    }

    /**
     * If attached positions {1, 2} are left and position 2 detaches, the report is (1, count). If
     * no positions remain, nothing is reported.
     */
    private void markDetached(RecyclerView.ViewHolder holder) {
        if (holder == null || attachedPositions == null) {
            return;
        }

        final int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        attachedPositions.delete(position);

        final int size = attachedPositions.size();
        if (1 > size) {
            return;
        }
        // Highest position still attached
        final int max =  attachedPositions.valueAt(size - 1);
        if (callback != null) {
            callback.onRangeChanged(max, getItemCount());
        }
    }
}
