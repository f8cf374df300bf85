/*
 * Shows gifts in a RecyclerView, each row holding the gift's image and display name from
 * product_gift_item_layout. The row count and each bound row come from the internal gift list,
 * indexed directly by adapter position.
 */
package com.meizu.store.screen.detail.preferential;

import app.cache.ImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.gift.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

    public interface OnGiftClickListener {

    }

    /**
     * Backing list read by both getItemCount and onBindViewHolder.
     */
    private List<Gift> gifts = new ArrayList<>();

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so its layout params apply.
        return new GiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_gift_item_layout,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        final Gift gift = gifts.get(position);

        ImageLoader.loadPlain(gift.getImage(), holder.image);
        holder.name.setText(gift.getShowName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getClickListener() != null) {

                }
            }
        });
    }

    private OnGiftClickListener getClickListener() {
        return null;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Looks up the image and name views once per inflated row, so binding only sets their
     * contents.
     */
    static class GiftViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView name;

        GiftViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.gift_image);
            name = itemView.findViewById(R.id.gift_name);
        }
    }
}
