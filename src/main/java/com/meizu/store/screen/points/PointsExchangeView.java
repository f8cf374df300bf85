/*
 * Card showing a title and a two-column grid of points-exchange items, each with an icon, title,
 * subtitle and score text. setData copies the title into the header and hands the item list to the
 * inner adapter, which binds rows and shortens long titles and subtitles with an ellipsis. Taps on
 * a row's content view go to the ItemClickListener stored by setData, read at click time, along
 * with the row's current adapter position.
 */
package com.meizu.store.screen.points;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;
import app.cache.DensityUtil;
import app.cache.ImageLoader;
import com.meizu.store.net.response.points.PointsExchange;
import com.meizu.store.net.response.points.PointsExchangeItem;
import com.meizu.store.widget.view.RVGridSpacingDecoration;

import java.util.List;

public class PointsExchangeView extends LinearLayout {

    private TextView titleView;
    private ExchangeAdapter adapter;
    private ItemClickListener itemClickListener;

    public PointsExchangeView(Context context) {
        super(context);
        initView(context);
    }

    public PointsExchangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PointsExchangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_points_exchange, this, true);

        titleView = findViewById(R.id.tv_title);

        RecyclerView recyclerView = findViewById(R.id.ex_recycle_view);

        // The adapter is created before the null check, so setData still works when the layout has
        // no recycler view.
        adapter = new ExchangeAdapter();

        if (null == recyclerView) {
            return;
        }

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration gets two columns and 4dp of spacing converted to pixels for this context.
        recyclerView.addItemDecoration(new RVGridSpacingDecoration(2,
                DensityUtil.dp(4, context), 0));
        recyclerView.setAdapter(adapter);

    }

    public void setData(PointsExchange exchange, ItemClickListener itemClickListener) {
        // A null exchange leaves everything unchanged, listener included; a null title keeps the
        // previous text.
        if (null == exchange) {
            return;
        }

        if (exchange.getTitle() != null) {
            titleView.setText(exchange.getTitle());
        }

        adapter.setItems(exchange.getExchangeList());
        // Bound rows read this field on each click, so a new listener takes effect without
        // rebinding.
        this.itemClickListener = itemClickListener;
    }

    private class ExchangeAdapter extends RecyclerView.Adapter {

        private List<PointsExchangeItem> items;
        /**
         * Titles over 11 characters and subtitles over 13 are cut and followed by one ellipsis
         * character: a 15-character title shows its first 11 characters plus the ellipsis, 12 in
         * all.
         */
        private int maxTitleLength = 11;
        private int maxSubTitleLength = 13;

        private String ellipsis = "\u2026";

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return items == null ? 0 : items.size();
        }

        public void setItems(List<PointsExchangeItem> items) {
            // The list is kept by reference and every row is rebound.
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        public ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_points_exchange, parent, false);
            return new ItemViewHolder(view);
        }

        public void bindItem(@NonNull final ItemViewHolder holder, int position) {
            // Items are read by position, so the position must fall within the list passed to
            // setItems.
            PointsExchangeItem exchangeItem = items.get(position);

            ImageLoader.displayImage(exchangeItem.getIcon(), holder.iconView);
            if (exchangeItem.getTitle() != null && exchangeItem.getTitle().length() > maxTitleLength) {
                holder.titleView.setText(exchangeItem.getTitle().substring(0, maxTitleLength) + ellipsis);
            } else {
                holder.titleView.setText(exchangeItem.getTitle());
            }

            if (exchangeItem.getSubTitle() != null && exchangeItem.getSubTitle().length() > maxSubTitleLength) {
                holder.subTitleView.setText(exchangeItem.getSubTitle().substring(0, maxSubTitleLength) + ellipsis);
            } else {
                holder.subTitleView.setText(exchangeItem.getSubTitle());
            }
            holder.feeView.setText(exchangeItem.getScoreText());

            // A new listener is set on every bind; getAdapterPosition gives the position at click
            // time, which can differ from the bound position after changes.
            holder.contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Holds the row's views, looked up once per created row.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        View contentView;
        ImageView iconView;
        TextView titleView;
        TextView subTitleView;
        TextView feeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content_view);
            iconView = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);
            subTitleView = itemView.findViewById(R.id.sub_title);
            feeView = itemView.findViewById(R.id.fee);
        }
    }

    /**
     * Receives the adapter position of a tapped exchange row.
     */
    interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Lets callers implement only onExchangeClick; the default onItemClick forwards the position
     * to it unchanged.
     */
    interface ExchangeClickListener extends ItemClickListener {
        void onExchangeClick(int position);

        @Override
        default void onItemClick(int position) {
            onExchangeClick(position);
        }
    }
}
