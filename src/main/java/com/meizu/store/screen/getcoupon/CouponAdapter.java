/*
 * Binds an optional banner and a list of coupons into a RecyclerView, putting the banner at
 * position 0 and shifting every coupon down by one when it is present. getItemViewType picks the
 * header or item type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it and sends taps back to the CouponListener. Each bound coupon records its adapter position, so
 * a later single-row refresh can target the right row. Coupon rows are styled by receive status:
 * status 3 shows a badge and dimmed colours, and every other status shows an active action button.
 */
package com.meizu.store.screen.getcoupon;

import app.cache.ImageLoader;
import app.cache.PriceFormatter;

import coupon2.CouponListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.getcoupon.BannerBean;
import com.meizu.store.bean.getcoupon.CouponBean;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the banner row; every other position uses TYPE_ITEM.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private BannerBean banner;
    /**
     * The adapter indexes this list directly and writes each bound coupon's position back into its
     * bean.
     */
    private List<CouponBean> coupons;
    private LayoutInflater inflater;
    private CouponListener listener;

    CouponAdapter(Context context, BannerBean banner, List<CouponBean> coupons, CouponListener listener) {
        this.context = context;
        this.banner = banner;
        this.coupons = coupons;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Example: a banner and 4 coupons give 5 rows; no banner and a null list give 0.
        return (banner != null ? 1 : 0) + (coupons != null ? coupons.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when a banner exists; without one, position 0 is the first
        // coupon.
        if (position == 0 && banner != null) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponViewHolder) {
            // The banner, when present, occupies the first adapter position
            CouponBean coupon = coupons.get(banner != null ? position - 1 : position);
            // Stores the adapter position, not the list index, so
            // GetCouponActivity.refreshCouponItem can pass it straight to notifyItemChanged.
            coupon.setPosition(position);
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            couponViewHolder.nameText.setText(coupon.getCouponName());
            // The reduction value is formatted by PriceFormatter and placed into the quota_format
            // string.
            couponViewHolder.quotaText.setText(context.getString(R.string.quota_format, 
                    PriceFormatter.format(coupon.getReductionQuotaValue())));
            couponViewHolder.consumptionText.setText(coupon.getConsumptionQuota());
            
            // Status 3 takes the else branch, which shows the badge, hides the hint and dims the
            // colours. Every other status resets the badge, hint and colours, because a recycled
            // holder keeps the styling of the row it last showed.
            if (coupon.getReceiveStatus() != 3) {
                couponViewHolder.usedBadge.setVisibility(View.GONE);
                
                // Status 1 gets the red button with the hint visible. Any other status except 3
                // gets the yellow button, with the hint still taking layout space but invisible.
                if (coupon.getReceiveStatus() == 1) {
                    couponViewHolder.actionButton.setText(context.getResources().getString(R.string.coupon_do_use));
                    couponViewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_red_btn_rect_14));
                    couponViewHolder.actionHint.setVisibility(View.VISIBLE);
                } else {
                    couponViewHolder.actionButton.setText(context.getResources().getString(R.string.coupon_obtain_now));
                    couponViewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_yellow_btn_rect_14));
                    couponViewHolder.actionHint.setVisibility(View.INVISIBLE);
                }
                
                couponViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.c1));
                couponViewHolder.quotaText.setTextColor(context.getResources().getColor(R.color.h1));
                couponViewHolder.consumptionText.setBackground(context.getResources().getDrawable(R.drawable.bg_coupon_price_point_date_item));
                couponViewHolder.consumptionText.setTextColor(context.getResources().getColor(R.color.h1));
            } else {
                couponViewHolder.usedBadge.setVisibility(View.VISIBLE);
                couponViewHolder.actionHint.setVisibility(View.INVISIBLE);
                
                couponViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.c9));
                couponViewHolder.quotaText.setTextColor(context.getResources().getColor(R.color.h5));
                couponViewHolder.actionButton.setText(context.getResources().getString(R.string.coupon_received));
                couponViewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_red_btn_rect_14));
                couponViewHolder.consumptionText.setBackground(context.getResources().getDrawable(R.drawable.bg_coupon_price_point_date_item_d));
            }
            
            ImageLoader.loadNoFade(coupon.getItemImg(), couponViewHolder.couponImage);
            // Listeners are replaced on every bind, so a recycled holder never fires for its
            // previous coupon. The action button goes to onCouponUsed, which the activity forwards
            // to receiveCoupon.
            couponViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound one, so it follows
                    // rows that moved after binding.
                    listener.onCouponUsed(coupon, holder.getAdapterPosition());
                }
            });
            // A tap elsewhere on the row goes to onCouponReceived, which the activity forwards to
            // openCouponDetail.
            couponViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCouponReceived(coupon, holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder headerViewHolder = (BannerViewHolder) holder;
            // A banner holder is only created when the banner is non-null, so it can be read here
            // without a check.
            ImageLoader.loadNoFade(banner.getImgUrl(), headerViewHolder.bannerImage);
            headerViewHolder.bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBannerClick(banner);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so a header holder only exists when a banner does.
        if (viewType == TYPE_HEADER) {
            return new BannerViewHolder(inflater.inflate(R.layout.private_coupon_header_item, parent, false));
        } else {
            return new CouponViewHolder(inflater.inflate(R.layout.private_coupon_list_item, parent, false));
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView bannerImage;

        BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.image_view);
        }
    }

    /**
     * Looks up the row's views once at creation, so each bind can use the fields without searching
     * the view tree.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        ImageView couponImage;
        TextView usedBadge;
        TextView nameText;
        TextView quotaText;
        TextView consumptionText;
        TextView actionButton;
        TextView actionHint;

        CouponViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_item_coupon);
            couponImage = itemView.findViewById(R.id.coupon_img);
            usedBadge = itemView.findViewById(R.id.receiveTv);
            nameText = itemView.findViewById(R.id.tv_name);
            quotaText = itemView.findViewById(R.id.quota_tv);
            consumptionText = itemView.findViewById(R.id.consumption_tv);
            actionButton = itemView.findViewById(R.id.receiveBtn);
            actionHint = itemView.findViewById(R.id.receiveTipTv);
        }
    }
}
