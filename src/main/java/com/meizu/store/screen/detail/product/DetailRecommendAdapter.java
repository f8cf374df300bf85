/*
 * Binds recommended products to rows showing an image, a name and a price, and forwards a row tap
 * to an optional listener with the product and its current position. setData clears and refills
 * the adapter's own list but calls no notify method, so a caller changing data after construction
 * must notify the adapter itself.
 */
package com.meizu.store.screen.detail.product;

import app.cache.ClickGuard;
import app.cache.ImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.detail.DetailRecommend;

import java.util.ArrayList;
import java.util.List;

public class DetailRecommendAdapter extends RecyclerView.Adapter<DetailRecommendAdapter.RecommendViewHolder> {

    /**
     * The adapter owns this list; addAll copies the caller's elements into it, so later changes to
     * the caller's list do not show here.
     */
    @NonNull
    private final List<DetailRecommend> items = new ArrayList<>();

    /**
     * May be null, in which case taps are ignored after the ClickGuard check.
     */
    private final OnRecommendClickListener listener;

    public interface OnRecommendClickListener {
        void onItemClick(@NonNull DetailRecommend detailRecommend, int position);
    }

    /**
     * setData runs before the listener is assigned. Because setData is final, this constructor
     * call cannot reach a subclass override.
     */
    public DetailRecommendAdapter(List<DetailRecommend> recommendList, OnRecommendClickListener clickListener) {
        setData(recommendList);
        this.listener = clickListener;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_recommend_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecommendViewHolder holder, int position) {
        final DetailRecommend recommend = items.get(position);
        ImageLoader.loadDefault(recommend.getImgUrl(), holder.image);

        // A null name or price is bound as an empty string, so a recycled row never keeps the
        // previous item's text.
        if (null != recommend.getName()) {
            holder.name.setText(recommend.getName());
        } else {
            holder.name.setText("");
        }

        if (null != recommend.getPrice()) {
            holder.price.setText(recommend.getPrice());
        } else {
            holder.price.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks refused by ClickGuard.canClick are dropped before the listener is
                // consulted.
                if (!ClickGuard.canClick())
                    return;

                if (null != listener) {
                    // The position is read at click time, so it reflects changes since binding; it
                    // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                    listener.onItemClick(recommend,
                            holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RecommendViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView name;
        final TextView price;

        RecommendViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
        }
    }

    /**
     * A null list leaves the adapter empty rather than failing.
     */
    public final void setData(List<DetailRecommend> recommendList) {
        items.clear();

        if (null != recommendList) {
            items.addAll(recommendList);
        }
    }
}
