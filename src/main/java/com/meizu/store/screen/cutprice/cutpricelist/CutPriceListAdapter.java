/*
 * Binds a mixed list of BaseBean rows as either a banner row or goods cards. getItemViewType reads
 * each bean's own type field; onCreateViewHolder maps 0 to the banner layout and any other value
 * to the goods layout; onBindViewHolder picks its branch by holder class and casts the bean at
 * that position. Banner image taps open WebViewPluginActivity with the banner request and the rule
 * title, and goods card and button taps go to the activity's listener. Every tap first has to pass
 * ClickGuard.canClick.
 */
package com.meizu.store.screen.cutprice.cutpricelist;

import app.cache.ClickGuard;
import app.cache.ImageLoader;
import app.cache.StringUtils;

import listener.CutPriceItemClickListener;

import tracking.CutPriceTrackKey;

import com.meizu.store.log.trackv2.TrackReporter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.bean.BaseBean;
import com.meizu.store.bean.cutprice.CutPriceBanner;
import com.meizu.store.bean.cutprice.CutPriceGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class CutPriceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private CutPriceItemClickListener itemClickListener;
    private LayoutInflater inflater;
    /**
     * Starts empty, so the count is 0 before the first setItems; setItems stores the caller's list
     * reference, which must not be null because getItemCount calls size on it.
     */
    private List<BaseBean> items;
    private Context context;

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        BannerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_banner);
            title = itemView.findViewById(R.id.tv_cutprice_title);
        }
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView image;
        TextView tagText;
        TextView nameText;
        TextView priceText;
        TextView floorPriceText;
        TextView originPriceText;
        TextView buttonText;

        GoodsViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_goods_info);
            image = itemView.findViewById(R.id.iv_item);
            tagText = itemView.findViewById(R.id.tv_tag);
            nameText = itemView.findViewById(R.id.tv_name);
            priceText = itemView.findViewById(R.id.tv_price);
            floorPriceText = itemView.findViewById(R.id.tv_floor_price);
            originPriceText = itemView.findViewById(R.id.tv_origin_price);
            buttonText = itemView.findViewById(R.id.tv_button);
        }
    }

    CutPriceListAdapter(Context context, CutPriceItemClickListener itemClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.itemClickListener = itemClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<BaseBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The presenter sets type 0 on banners and 1 on goods, which matches the holders built in
     * onCreateViewHolder; a bean of any other class returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof CutPriceGoodsBean) {
            return ((CutPriceGoodsBean) items.get(position)).getType();
        } else if (items.get(position) instanceof CutPriceBanner) {
            return ((CutPriceBanner) items.get(position)).getType();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerHolder = (BannerViewHolder)holder;
            final CutPriceBanner banner = (CutPriceBanner) items.get(position);
            bannerHolder.title.setText(banner.getTitle());
            // The listener is set again on every bind, so a recycled holder opens the banner it
            // currently shows.
            bannerHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.canClick()) {
                        trackClick(CutPriceTrackKey.CUT_PRICE_RULE.value);

                        Intent intent = new Intent(context, WebViewPluginActivity.class);
                        intent.putExtra("url", banner.getRequest());
                        intent.putExtra("title", context.getResources().getString(R.string.cutprice_activity_rule));
                        context.startActivity(intent);
                    }
                }
            });
            ImageLoader.load(banner.getImgurl(), bannerHolder.image);

        } else if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
            final CutPriceGoodsBean goods = (CutPriceGoodsBean) items.get(position);
            ImageLoader.load(goods.getImgUrl(), goodsHolder.image);
            // Visibility is set in both branches because a recycled holder may still carry the
            // previous row's state.
            if (StringUtils.isNotEmpty(goods.getImgText())) {
                goodsHolder.tagText.setVisibility(View.VISIBLE);
                goodsHolder.tagText.setText(goods.getImgText());
            } else {
                goodsHolder.tagText.setVisibility(View.GONE);
            }
            goodsHolder.nameText.setText(goods.getName());
            // Both prices are inserted into format patterns from string resources.
            goodsHolder.floorPriceText.setText(String.format(context.getResources().
                    getString(R.string.cutprice_current_price), goods.getFloorPrice()));
            goodsHolder.originPriceText.setText(String.format(context.getResources().
                    getString(R.string.cutprice_price), goods.getOriginPrice()));

            goodsHolder.buttonText.setBackgroundResource(
                    goods.getButton().isEnable() ? R.drawable.cutprice_item_button_background:
                    R.drawable.cutprice_item_button_background_enable);
            goodsHolder.buttonText.setText(goods.getButton().getText());
            // The card and its button do the same thing; the position is read when the tap
            // happens, not at bind time, so it matches where the row is now.
            goodsHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.canClick()) {
                        itemClickListener.onItemClick(goods, goodsHolder.getAdapterPosition());
                    }
                }
            });

            goodsHolder.buttonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.canClick()) {
                        itemClickListener.onItemClick(goods, goodsHolder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 0 is the banner, everything else is a goods item
        if (viewType == 0) {
            return new BannerViewHolder(inflater.inflate(R.layout.layout_banner_item, parent, false));
        }

        return new GoodsViewHolder(inflater.inflate(R.layout.cutprice_item, parent, false));
    }

    /**
     * Sends a tracking event with the channel key as both first arguments and the given key as the
     * last.
     */
    private void trackClick(String key) {
        TrackReporter.sendEvent(
                CutPriceTrackKey.CUT_PRICE_PINDAO.value,
                CutPriceTrackKey.CUT_PRICE_PINDAO.value,
                null, null, key);
    }
}
