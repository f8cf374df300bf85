/*
 * Renders the strip of time-slot tiles. Each tile shows its time text and a status label worked
 * out at bind time from currentTime: tomorrow, upcoming, underway or ended. Selected styling
 * follows each bean's select flag. The activity sets the time and the selection and then asks for
 * rebinds; clicks pass through ClickGuard before the tile position goes to the listener.
 */
package com.meizu.store.screen.timelimitpurchase;

import app.cache.ClickGuard;
import app.cache.StringUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.timelimit.TimeLimitTileBean;

import java.util.ArrayList;

public class TimeLimitPurchaseTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private TileClickListener listener;
    private ArrayList<TimeLimitTileBean> tiles;
    /**
     * Read only during binding, so a new value shows only after the affected items are notified.
     */
    private long currentTime;

    /**
     * A null list is replaced by an empty one, so getItemCount never sees null.
     */
    TimeLimitPurchaseTitleAdapter(Context context, TileClickListener listener, ArrayList<TimeLimitTileBean> tiles) {
        this.context = context;
        this.listener = listener;
        if (tiles != null) {
            this.tiles = tiles;
        } else {
            this.tiles = new ArrayList<>();
        }
    }

    interface TileClickListener {
        void onTileSelected(int position);
    }

    /**
     * Clears every tile's flag and then sets the one at position, which must lie within the list,
     * before rebinding everything.
     */
    @SuppressLint("NotifyDataSetChanged")
    void selectTile(int position) {
        for (int i = 0; i < this.tiles.size(); i++) {
            this.tiles.get(i).setSelect(false);
        }
        this.tiles.get(position).setSelect(true);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTiles(ArrayList<TimeLimitTileBean> tiles) {
        this.tiles = tiles;
        notifyDataSetChanged();
    }

    void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TimeLimitPurchaseTitleAdapter.TileViewHolder) {
            TimeLimitPurchaseTitleAdapter.TileViewHolder tileHolder = (TimeLimitPurchaseTitleAdapter.TileViewHolder) holder;
            // The click reports the position captured at bind time.
            tileHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.canClick()) {
                        return;
                    }
                    TimeLimitPurchaseTitleAdapter.this.listener.onTileSelected(position);
                }
            });
            String statusText;
            long startTime = tiles.get(position).getStartTime();
            long endTime = tiles.get(position).getEndTime();
            String systemCurrentTime = StringUtils.formatDate(currentTime);
            String timeStart = StringUtils.formatDate(startTime);
            String timeEnd = this.context.getResources().getString(R.string.tab_status_ended);
            // The effective end is clipped to the next tile's start, matching the activity's
            // clipping.
            long realEndTime = endTime;
            if (position < tiles.size() - 1) {
                long nextStartTime = tiles.get(position + 1).getStartTime();
                if (nextStartTime < realEndTime) {
                    realEndTime = nextStartTime;
                }
            }
            // A tile starting on another day than the current time is shown as tomorrow
            if (currentTime < startTime && !systemCurrentTime.equals(timeStart)) {
                statusText = this.context.getResources().getString(R.string.tomorrow);
            } else if (currentTime < startTime) {
                statusText = this.context.getResources().getString(R.string.tab_status_upcoming);
            } else if (currentTime < realEndTime) {
                statusText = this.context.getResources().getString(R.string.tab_status_underway);
            } else if (currentTime > realEndTime) {
                statusText = timeEnd;
            } else {
                statusText = timeEnd;
            }
            tileHolder.titleText.setText(statusText);
            tileHolder.timeText.setText(tiles.get(position).getTime());
            // Selected tiles get the highlight colours, a solid background and a visible
            // indicator; the others get normal colours and the selector background.
            if (tiles.get(position).isSelect()) {
                tileHolder.timeText.setTextColor(this.context.getResources().getColor(R.color.tile_text_selected));
                tileHolder.titleText.setTextColor(this.context.getResources().getColor(R.color.tile_text_selected));
                tileHolder.container.setBackgroundColor(this.context.getResources().getColor(R.color.tile_selected));
                tileHolder.selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                tileHolder.timeText.setTextColor(this.context.getResources().getColor(R.color.tile_text_normal));
                tileHolder.titleText.setTextColor(this.context.getResources().getColor(R.color.tile_text_normal));
                tileHolder.container.setBackground(this.context.getResources().getDrawable(R.drawable.title_selector));
                tileHolder.selectedIndicator.setVisibility(View.INVISIBLE);
            }
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TileViewHolder(LayoutInflater.from(context).inflate(R.layout.time_limit_purchase_tab_item_layout, parent, false));
    }

    class TileViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView timeText;
        TextView titleText;
        View selectedIndicator;

        TileViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            timeText = itemView.findViewById(R.id.tab_time);
            titleText = itemView.findViewById(R.id.tab_title);
            selectedIndicator = itemView.findViewById(R.id.selected_indicator);
        }
    }

}
