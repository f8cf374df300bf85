/*
 * Binds goods cards in a horizontal RecyclerView, showing each card's background color, title,
 * price, optional original price and cropped image. Taps on a card's click target pass through
 * ClickGuard and then go to the ItemActionListener with the item. The adapter keeps a reference to
 * the caller's list rather than a copy; setData swaps in a new reference and asks for a full
 * refresh. The count read and the swap share one lock.
 */
package com.meizu.store.newhome.home.model.adapter;

import app.cache.ClickGuard;
import app.cache.ColorUtils;
import app.cache.ImageLoader;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.newhome.home.model.bean.GoodsItemBean;

import java.util.List;

import util.ListUtils;

import app.newhome.action.ItemActionListener;

public class HorizontalRecommendRecyclerViewAdapter extends RecyclerView.Adapter<HorizontalRecommendRecyclerViewAdapter.RecommendViewHolder> {

    /**
     * Caller-owned list held by reference; it may be null, and then the count is zero.
     */
    private List<GoodsItemBean> goodsItems;
    private ItemActionListener clickListener;

    /**
     * Held by getItemCount and setData so a count read cannot overlap a list swap.
     */
    private final Object lock = new Object();


    /**
     * Stores both arguments as given, without copying or null checks.
     */
    public HorizontalRecommendRecyclerViewAdapter(List<GoodsItemBean> goodsItems, ItemActionListener clickListener) {
        this.goodsItems = goodsItems;
        this.clickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        final GoodsItemBean item = goodsItems.get(position);
        // The background color string is parsed by ColorUtils and applied to the background view,
        // not the root.
        holder.background.setBackgroundColor(ColorUtils.parseColor(item.getBackgroundColor()));
        holder.titleView.setText(item.getTitle());
        // Price and original price share one format string resource, which receives the raw value
        // as its argument.
        holder.priceView.setText(holder.itemView.getContext().getString(2131886958, item.getPrice()));
        // Both branches set visibility because holders are reused: a card without an original
        // price must hide a view that an earlier card showed. GONE also removes the space it took.
        if(item.getOriginPrice() != null && item.getOriginPrice().length() > 0) {
            holder.originPriceView.setVisibility(View.VISIBLE);
            holder.originPriceView.setText(holder.itemView.getContext().getString(2131886958, item.getOriginPrice()));
        } else {
            holder.originPriceView.setVisibility(View.GONE);
        }
        ImageLoader.loadCropped(item.getImgUrl(),holder.imageView);
        // Only the click-target view reacts to taps, not the whole card.
        holder.clickTarget.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(!ClickGuard.canClick()) {
                    return;
                }

                clickListener.handleItemClick(item, 0, 0);
            }
        });
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent so layout params apply, but not attached; RecyclerView attaches
        // it later.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(2131493061, parent, false);
        RecommendViewHolder viewHolder = new RecommendViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        synchronized (lock) {
            if (ListUtils.isNotEmpty(goodsItems)) {
                size = goodsItems.size();
            }
        }
        return size;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it follows the slot, not the item in it.
        return position;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<GoodsItemBean> goodsItems) {
        synchronized (lock) {
            this.goodsItems = goodsItems;
            notifyDataSetChanged();
        }
    }


    /**
     * Looks up each child view once when the holder is created, so binding does no further
     * findViewById calls.
     */
    static class RecommendViewHolder extends RecyclerView.ViewHolder {

        private View clickTarget;
        private View background;
        private ImageView imageView;
        private TextView titleView;
        private TextView priceView;
        private TextView originPriceView;

        RecommendViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View rootView) {
            clickTarget = rootView.findViewById(R.id.spm_click_target);
            background = rootView.findViewById(R.id.background);
            imageView = rootView.findViewById(R.id.img_view);
            titleView = rootView.findViewById(R.id.title_view);
            priceView = rootView.findViewById(R.id.price_view);
            originPriceView = rootView.findViewById(R.id.origin_price_view);
        }

    }
}
