/*
 * Binds goods cards in a horizontal RecyclerView, each showing title, subtitle, price, optional
 * original price and cropped image. A tap on a card's click target is dropped when no listener is
 * set or when ClickGuard refuses it; otherwise the item goes to the ItemActionListener. The list
 * is the caller's own reference, replaced as a whole by setData, which triggers a full refresh. No
 * lock is used here, so reads and swaps are expected to happen on one thread.
 */
package com.meizu.store.newhome.home.model.adapter;

import app.cache.ClickGuard;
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

public class HorizontalSpecialRecyclerViewAdapter extends RecyclerView.Adapter<HorizontalSpecialRecyclerViewAdapter.SpecialViewHolder> {

    /**
     * Caller-owned list held by reference; null gives a count of zero.
     */
    private List<GoodsItemBean> goodsItems;
    private ItemActionListener clickListener;


    /**
     * Keeps both arguments as given; a null listener is tolerated because the click handler checks
     * it.
     */
    public HorizontalSpecialRecyclerViewAdapter(List<GoodsItemBean> goodsItems, ItemActionListener clickListener) {
        this.goodsItems = goodsItems;
        this.clickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull SpecialViewHolder holder, int position) {
        // Position indexes the list directly, so it must be below getItemCount.
        final GoodsItemBean item = goodsItems.get(position);

        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getSubTitle());
        holder.priceView.setText(holder.itemView.getContext().getString(2131886958, item.getPrice()));
        // Original price is shown only when it is non-null and non-empty. Both branches set
        // visibility because holders are reused.
        if(item.getOriginPrice() != null && item.getOriginPrice().length() > 0) {
            holder.originPriceView.setVisibility(View.VISIBLE);
            holder.originPriceView.setText(holder.itemView.getContext().getString(2131886958, item.getOriginPrice()));
        } else {
            holder.originPriceView.setVisibility(View.GONE);
        }
        // ImageLoader handles cropping and loading into the image view.
        ImageLoader.loadCropped(item.getImgUrl(),holder.imageView);
        holder.clickTarget.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With no listener attached, a tap is ignored before ClickGuard is consulted.
                if(clickListener == null) {
                    return;
                }

                if(!ClickGuard.canClick()) {
                    return;
                }

                clickListener.handleItemClick(item, 0, 0);
            }
        });
    }

    @NonNull
    @Override
    public SpecialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, so the parent's layout params apply while RecyclerView
        // controls when the view is added.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(2131493063, parent, false);
        SpecialViewHolder viewHolder = new SpecialViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // A null or empty list yields zero.
        if (ListUtils.isNotEmpty(goodsItems)) {
            size = goodsItems.size();
        }
        return size;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, not an item key.
        return position;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<GoodsItemBean> goodsItems) {
        this.goodsItems = goodsItems;
        notifyDataSetChanged();
    }


    /**
     * Caches the child views once per holder for reuse across binds.
     */
    static class SpecialViewHolder extends RecyclerView.ViewHolder {

        private View clickTarget;
        private ImageView imageView;
        private TextView titleView;
        private TextView subtitleView;
        private TextView priceView;
        private TextView originPriceView;

        SpecialViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View rootView) {
            clickTarget = rootView.findViewById(R.id.spm_click_target);
            imageView = rootView.findViewById(R.id.img_view);
            titleView = rootView.findViewById(R.id.title_view);
            subtitleView = rootView.findViewById(R.id.subtitle_view);
            priceView = rootView.findViewById(R.id.price_view);
            originPriceView = rootView.findViewById(R.id.origin_price_view);
        }

    }

}
