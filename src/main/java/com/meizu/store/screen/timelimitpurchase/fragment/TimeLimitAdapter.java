/*
 * Binds a mixed list of section titles and sale product rows to a RecyclerView and picks each
 * layout from the bean's layout type. Product rows of type 1 and 2 share one layout. They are
 * drawn as not started or on sale by comparing the stored current time with the parsed start time.
 * Type 3 rows add a sold-progress bar. The action button's label is chosen from the stock status
 * and then read back to get the action code. Both click targets report that code to the listener
 * with the row's adapter position. setCurrentTime and updateItems only change state; a redraw
 * comes from setItems, from the first updateItems, or from the positions passed to updateItems.
 */
package com.meizu.store.screen.timelimitpurchase.fragment;

import app.cache.ClickGuard;
import app.cache.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.timelimit.TimeLimitBaseBean;
import com.meizu.store.bean.timelimit.TimeLimitSecKillBean;

import java.util.ArrayList;

import app.listener.OnTimeLimitItemClickListener;

public class TimeLimitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private OnTimeLimitItemClickListener clickListener;
    /**
     * Text inserted into the not-started status line through the tlp_start_time_content format.
     */
    private String startText;
    /**
     * Start time as a numeric string. It is parsed on each bind and compared with currentTime, so
     * both must use the same unit.
     */
    private String startTimeText;

    private ArrayList<TimeLimitBaseBean> items = new ArrayList<>();
    /**
     * True until the first updateItems call, which does a full refresh instead of per-position
     * updates.
     */
    private boolean firstLoad = true;
    /**
     * Zero until setCurrentTime is called, so when the start time is positive, every type 1 or 2
     * row reads as not started until then.
     */
    private long currentTime;

    TimeLimitAdapter(Context context, String startText, String startTimeText, String endTimeText, ArrayList<TimeLimitBaseBean> items, OnTimeLimitItemClickListener listener) {
        this.context =context;
        this.inflater = LayoutInflater.from(context);
        this.startText =startText;
        this.startTimeText = startTimeText;
        this.clickListener = listener;
        // A null list keeps the empty default, so getItemCount never sees null.
        if (items != null) {
            this.items = items;
        }
    }

    public ArrayList<TimeLimitBaseBean> getItems() {
        return items;
    }

    /**
     * Replaces the list, then on the first call refreshes everything; later calls redraw only the
     * listed positions. Example: after the first load, positions [2, 5] redraw rows 2 and 5. A
     * null or empty list replaces the data without any notify, so rows keep their old content
     * until they are rebound.
     */
    public void updateItems(ArrayList<TimeLimitBaseBean> items, ArrayList<Integer> selectChangedPos) {
        this.items = items;

        if (firstLoad) {
            setItems(items);
            firstLoad = false;
        }
        if (selectChangedPos == null || selectChangedPos.size() == 0) {
            return;
        }
        for (int i = 0; i < selectChangedPos.size(); i++) {
            notifyItemChanged(selectChangedPos.get(i));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<TimeLimitBaseBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Stores the time only. Rows pick it up on their next bind, so the caller must trigger a
     * redraw to see the change.
     */
    void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's layout type doubles as the view type. Only 0 to 3 get a bound row; any other
        // value gets the fallback holder.
        return items.get(position).getLayoutType();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // SecKillViewHolder extends ItemViewHolder, so type 3 rows also go through this branch.
        // The item at this position must be a TimeLimitSecKillBean or the cast throws.
        if(holder instanceof ItemViewHolder){
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final TimeLimitSecKillBean bean = (TimeLimitSecKillBean) items.get(position);
            // The divider appears only between two consecutive product rows. The last row and a
            // row followed by a title get none.
            if (position < items.size() - 1) {
                if (items.get(position + 1) instanceof TimeLimitSecKillBean) {
                    itemHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.divider.setVisibility(View.GONE);
                }
            } else {
                itemHolder.divider.setVisibility(View.GONE);
            }
            // Parsed on every bind. A non-numeric startTimeText throws NumberFormatException.
            long  startTime = Long.parseLong(startTimeText);
            ImageLoader.loadWithFixedPlaceholder(bean.getImgWebp(), itemHolder.imageView);
            itemHolder.stockHint.setVisibility(View.GONE);
            itemHolder.nameText.setText(bean.getName());
            itemHolder.sellText.setText(bean.getSellTitle());
            itemHolder.sellText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
            if(bean.getIsShowStock() == 1){
                itemHolder.stockText.setText(String.format(context.getResources().getString(R.string.tlp_stock_number), bean.getStock()));
                itemHolder.stockText.setVisibility(View.VISIBLE);
            }else {
                itemHolder.stockText.setVisibility(View.GONE);
            }

            // A label containing the marker character shows only the part before its first
            // occurrence, plus the separate suffix view. Any other label shows in full with the
            // suffix hidden.
            if(!"".equals(bean.getLabelName())){
                itemHolder.labelText.setVisibility(View.VISIBLE);
                itemHolder.labelLayout.setVisibility(View.VISIBLE);
                if(bean.getLabelName().contains("\u6298")){
                    itemHolder.labelText.setText(bean.getLabelName().split("\u6298")[0]);
                    itemHolder.labelSuffix.setVisibility(View.VISIBLE);
                }else {
                    itemHolder.labelText.setText(bean.getLabelName());
                    itemHolder.labelSuffix.setVisibility(View.GONE);
                }
                itemHolder.labelLayout.setBackground(context.getResources().getDrawable(R.drawable.timelimit_label));
            }else{
                itemHolder.labelLayout.setVisibility(View.GONE);
            }
            // Both prices use the same format string. The original price is shown struck through
            // only when it differs from the price.
            itemHolder.priceText.setText(String.format(context.getResources().getString(R.string.tlp_price), bean.getPrice()));
            itemHolder.originPriceText.setText(String.format(context.getResources().getString(R.string.tlp_price), bean.getOriginPrice()));
            if(!bean.getPrice().equals(bean.getOriginPrice())){
                itemHolder.originPriceText.setVisibility(View.VISIBLE);
                // setFlags replaces the paint's existing flags with the strike-through flag alone.
                itemHolder.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                itemHolder.originPriceText.setVisibility(View.GONE);
            }
            // Turns the progress string into a whole percent by dropping the decimals: "45.7"
            // gives 45, "80" gives 80, and null or empty gives 0. A non-numeric value makes
            // parseInt throw.
            int percent = 0;
            if(bean.getProgress() != null && bean.getProgress().contains(".")){
                percent = Integer.parseInt(bean.getProgress().split("\\.")[0]);
            }else if(bean.getProgress()!= null && !bean.getProgress().equals("")){
                percent = Integer.parseInt(bean.getProgress());
            }

            // Types 1 and 2 check time first and stock status second. Type 3 has no time check and
            // shows the progress bar instead.
            if(bean.getLayoutType() == 1 || bean.getLayoutType() == 2){
                // For types 1 and 2, a current time earlier than the start time means the sale
                // has not started. The row shows the start text and the reserved button whatever
                // the stock status is.
                if(currentTime < startTime){
                    itemHolder.statusText.setVisibility(View.VISIBLE);
                    itemHolder.statusText.setTextColor(context.getResources().getColor(R.color.time_limit_blue));
                    itemHolder.statusText.setText(String.format(context.getResources().getString(R.string.tlp_start_time_content), startText));
                    itemHolder.actionText.setTextColor(context.getResources().getColor(R.color.time_limit_gray));
                    itemHolder.actionText.setText(context.getResources().getString(R.string.time_limit_reserved));
                    itemHolder.actionText.setBackground(context.getResources().getDrawable(R.drawable.timelimit_reserved_btn));
                    itemHolder.stockHint.setVisibility(View.GONE);
                }else {
                    // Status 1 shows the buy button, 2 the bought state and 3 the sell-out hint.
                    // Any other value sets none of these views, so a recycled holder keeps what it
                    // showed before.
                    if(bean.getStockStatus() == 1){
                        itemHolder.statusText.setVisibility(View.GONE);
                        itemHolder.actionText.setTextColor(context.getResources().getColor(R.color.time_limit_white));
                        itemHolder.actionText.setText(context.getResources().getString(R.string.time_limit_buy));
                        itemHolder.actionText.setBackground(context.getResources().getDrawable(R.drawable.timelimit_buy_btn));
                        itemHolder.stockHint.setVisibility(View.GONE);
                    }else if(bean.getStockStatus() == 2){
                        itemHolder.statusText.setVisibility(View.VISIBLE);
                        itemHolder.statusText.setTextColor(context.getResources().getColor(R.color.time_limit_gray));
                        itemHolder.statusText.setText(context.getResources().getString(R.string.tlp_user_buy_full));
                        itemHolder.actionText.setTextColor(context.getResources().getColor(R.color.time_limit_gray));
                        itemHolder.actionText.setText(context.getResources().getString(R.string.time_limit_buyed));
                        itemHolder.actionText.setBackground(context.getResources().getDrawable(R.drawable.timelimit_reserved_btn));
                        itemHolder.stockHint.setVisibility(View.GONE);
                    }else if(bean.getStockStatus() == 3){
                        itemHolder.statusText.setVisibility(View.GONE);
                        itemHolder.actionText.setTextColor(context.getResources().getColor(R.color.time_limit_white));
                        itemHolder.actionText.setText(context.getResources().getString(2131887108));
                        itemHolder.actionText.setBackground(context.getResources().getDrawable(R.drawable.timelimit_reserve_btn));
                        itemHolder.stockHint.setText(context.getResources().getString(R.string.time_limit_sell_out));
                        itemHolder.stockHint.setVisibility(View.VISIBLE);
                    }
                }
            }else if(bean.getLayoutType() == 3){
                SecKillViewHolder secKillViewHolder = (SecKillViewHolder) holder;
                // applyProgress runs first and sets the progress and status visibility from the
                // progress string. Statuses 2 and 3 below then hide the progress bar and show the
                // status text again.
                secKillViewHolder.applyProgress(bean, percent);

                if(bean.getStockStatus() == 1){
                    // Status 1 sets the status text but keeps the visibility applyProgress chose,
                    // so the text shows only when there is no progress value.
                    itemHolder.statusText.setText(context.getResources().getString(2131887114));
                    itemHolder.actionText.setTextColor(context.getResources().getColor(R.color.time_limit_white));
                    itemHolder.actionText.setText(context.getResources().getString(R.string.time_limit_buy));
                    itemHolder.actionText.setBackground(context.getResources().getDrawable(R.drawable.timelimit_buy_btn));
                    itemHolder.stockHint.setVisibility(View.GONE);
                }else if(bean.getStockStatus() == 2){
                    secKillViewHolder.getProgressLayout().setVisibility(View.GONE);
                    itemHolder.statusText.setVisibility(View.VISIBLE);
                    itemHolder.statusText.setText(context.getResources().getString(R.string.tlp_user_buy_full));
                    itemHolder.actionText.setTextColor(context.getResources().getColor(R.color.time_limit_gray));
                    itemHolder.actionText.setText(context.getResources().getString(R.string.time_limit_buyed));
                    itemHolder.actionText.setBackground(context.getResources().getDrawable(R.drawable.timelimit_reserved_btn));
                    itemHolder.stockHint.setVisibility(View.GONE);
                }else if(bean.getStockStatus() == 3){
                    secKillViewHolder.getProgressLayout().setVisibility(View.GONE);
                    itemHolder.statusText.setVisibility(View.VISIBLE);
                    itemHolder.statusText.setText(context.getResources().getString(2131887109));
                    itemHolder.actionText.setTextColor(context.getResources().getColor(R.color.time_limit_gray));
                    itemHolder.actionText.setText(context.getResources().getString(R.string.time_limit_reserved));
                    itemHolder.actionText.setBackground(context.getResources().getDrawable(R.drawable.timelimit_reserved_btn));
                    itemHolder.stockHint.setText(context.getResources().getString(R.string.time_limit_sell_out));
                    itemHolder.stockHint.setVisibility(View.VISIBLE);
                }
            }


            final boolean soldOut;
            // Only type 1 and 2 rows count as sold out. For type 3 with status 3, the action comes
            // from the reserved label instead.
            if(bean.getStockStatus() == 3 && (bean.getLayoutType() == 1 || bean.getLayoutType() == 2)){
                soldOut = true;
            }else{
                soldOut = false;
            }

            // 1: buy, 2: reserved or sold out, 3: bought, 0: anything else
            final int action;
            // The action is read back from the label the branches above just set, so this must run
            // after them. Example: a type 2 row past its start with status 3 gets action 2 through
            // soldOut, whatever its label is.
            if(itemHolder.actionText.getText().toString().equals(context.getResources().getString(R.string.time_limit_buy))){
                action = 1;
            }else if(itemHolder.actionText.getText().toString().equals(context.getResources().getString(R.string.time_limit_reserved)) || soldOut){
                action = 2;
            }else if(itemHolder.actionText.getText().toString().equals(context.getResources().getString(R.string.time_limit_buyed))){
                action = 3;
            }else {
                action = 0;
            }
            // selected is true exactly when the action is 2, which covers reserved and sold-out
            // rows.
            final boolean selected = action == 2;
            // The row area and the button report the same values. The position is read at click
            // time, so it follows later moves, and it can be RecyclerView.NO_POSITION while the
            // row is being removed.
            itemHolder.tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isClickAllowed())
                        return;
                    clickListener.onSecKillItemClick(bean, selected, soldOut, action, itemHolder.getAdapterPosition());
                }
            });
            itemHolder.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickGuard.isClickAllowed())
                        return;
                    clickListener.onSecKillItemClick(bean, selected, soldOut, action, itemHolder.getAdapterPosition());
                }
            });

        }else if(holder instanceof TitleViewHolder){
            final TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // Title rows fill only the title text, using the base bean's title name.
            titleViewHolder.titleView.setText(String.format(context.getResources().getString(R.string.tlp_title), items.get(position).getTitleName()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types 1 and 2 inflate the same layout into the same holder class, and type 3 adds the
        // progress views. Any other type gets a fallback holder, which onBindViewHolder leaves
        // untouched.
        switch (viewType){
            case 0:
                View titleView = inflater.inflate(R.layout.recommend_item_title, parent, false);
                holder = new TitleViewHolder(titleView);
                break;
            case 1:
                View babyItem = inflater.inflate(R.layout.recommend_item_relative, parent, false);
                holder = new ItemViewHolder(babyItem);
                break;
            case 2:
                View itemView = inflater.inflate(R.layout.recommend_item_relative, parent, false);
                holder = new TimeLimitAdapter.ItemViewHolder(itemView);
                break;
            case 3:
                View secKillView = inflater.inflate(R.layout.recommend_item_seckill, parent, false);
                holder = new TimeLimitAdapter.SecKillViewHolder(secKillView);
                break;
            default:
                View normalView = inflater.inflate(R.layout.recommend_box_normal, parent, false);
                holder = new FallbackViewHolder(normalView);
                break;
        }
        return holder;
    }

    /**
     * Holds the views shared by all product rows. The fields are protected so that
     * SecKillViewHolder can set statusText directly.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder{
        protected LinearLayout tagLayout;
        protected RelativeLayout labelLayout;
        protected ImageView imageView;
        protected TextView labelText;
        protected TextView labelSuffix;
        protected TextView stockHint;
        protected TextView nameText;
        protected TextView sellText;
        protected TextView stockText;
        protected TextView priceText;
        protected TextView originPriceText;
        protected TextView statusText;
        protected TextView actionText;
        protected View divider;

        ItemViewHolder(View itemView) {
            super(itemView);
            tagLayout = itemView.findViewById(R.id.ll_tag_layout);
            labelLayout = itemView.findViewById(R.id.rl_label_layout);
            imageView = itemView.findViewById(R.id.iv_product_img);
            labelText =  itemView.findViewById(R.id.tv_label_title);
            labelSuffix = itemView.findViewById(R.id.tv_label_zhe);
            stockHint =  itemView.findViewById(R.id.tv_stock_hint);
            nameText = itemView.findViewById(R.id.tv_recommend_boxname);
            sellText =  itemView.findViewById(R.id.tv_sell_point);
            stockText = itemView.findViewById(R.id.tv_stock_number);
            priceText =  itemView.findViewById(R.id.tv_recommend_boxsummary);
            originPriceText =  itemView.findViewById(R.id.tv_original_price);
            statusText =  itemView.findViewById(R.id.tv_recommend_boxaction);
            actionText = itemView.findViewById(R.id.tv_box_button);
            divider =  itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Extends the product row with a progress bar, a percentage text and a label shown at high
     * progress.
     */
    static class SecKillViewHolder extends ItemViewHolder{
        private ProgressBar progressBar;
        private TextView percentText;
        private TextView hotText;
        private RelativeLayout progressLayout;

        public SecKillViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.seckill_progress);
            percentText = itemView.findViewById(R.id.tv_seckill_progress_text);
            hotText = itemView.findViewById(R.id.hot_label_text);
            progressLayout = itemView.findViewById(R.id.seckill_progress_layout);

            percentText = itemView.findViewById(R.id.tv_seckill_progress_text);
            hotText = itemView.findViewById(R.id.hot_label_text);
        }

        RelativeLayout getProgressLayout(){
            return progressLayout;
        }

        /**
         * The drawable switches above 15 percent: 16 gets the normal background and 15 the small
         * one. With a progress string, the bar replaces the status text; without one, the status
         * text shows. The label appears from 80 percent.
         */
        private void applyProgress(TimeLimitSecKillBean timeLimitSecKillBean, int percent) {
            Resources resources = itemView.getResources();
            if(percent > 15){
                progressBar.setProgressDrawable(resources.getDrawable(R.drawable.seckill_progress_bar_bg));
            }else {
                progressBar.setProgressDrawable(resources.getDrawable(R.drawable.seckill_progress_bar_small_bg));
            }
            if(timeLimitSecKillBean.getProgress() != null && !timeLimitSecKillBean.getProgress().equals("") ) {
                progressLayout.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                progressBar.setProgress(percent);
                percentText.setText(percent + "%");
                if(percent >= 80){
                    hotText.setVisibility(View.VISIBLE);
                    // Posted so that alignLabel runs after layout, when the bar's measured width
                    // and the label's width are known.
                    hotText.post(new Runnable() {
                        @Override
                        public void run() {
                            adjustLabel();
                        }
                    });
                }else {
                    hotText.setVisibility(View.GONE);
                }
            }else{
                progressLayout.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
            }
        }

        private void adjustLabel() {
            alignLabel(progressBar, hotText);
        }

        private void alignLabel(ProgressBar seekBar, TextView textView) {
            // Centres the label over the filled part when that part is wider than the label.
            // Example: a 400 px bar at 90 percent gives 360 px, so a 60 px label gets a left
            // margin of 150. Otherwise the margin stays as it was.
            int progressLength = seekBar.getMeasuredWidth() * seekBar.getProgress() / 100;
            int textWith = textView.getWidth();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            if (progressLength > textWith) {
                layoutParams.leftMargin = (progressLength - textWith) / 2;
            }
            textView.setLayoutParams(layoutParams);
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.home_title);
        }
    }

    /**
     * Used for unknown view types; its view is never bound.
     */
    static class FallbackViewHolder extends RecyclerView.ViewHolder{
        FallbackViewHolder(View itemView) {
            super(itemView);
        }
    }
}
