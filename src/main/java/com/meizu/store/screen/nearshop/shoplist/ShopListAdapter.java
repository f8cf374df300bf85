/*
 * Renders store entries in a RecyclerView, with each entry's getViewType choosing the row: 0 gives
 * a header row with no bound data, and any other value gives a store row. Store rows show name,
 * address and formatted hours, plus a distance once setUserLocation has been called. The call
 * button sends the store phone to the PhoneCallListener. setShops does not notify, so the activity
 * reattaches the adapter afterwards to rebind.
 */
package com.meizu.store.screen.nearshop.shoplist;

import app.cache.StringUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.meizu.store.R;
import com.meizu.store.net.response.nearshop.ShopNearResponse;

import java.util.List;

import location.PhoneCallListener;

/**
 * description: 门店列表adapter
 */
public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null when built by the activity. getItemCount and getItemViewType read it directly, so it
     * must be set before the adapter is attached.
     */
    private List<ShopNearResponse.DataBean.ResultListBean> shops;
    private Context context;

    private LayoutInflater inflater;

    /**
     * Null until a fix arrives. While it is null, the distance views are left as the layout or a
     * recycled row had them.
     */
    private AMapLocation userLocation;

    private PhoneCallListener callListener;

    ShopListAdapter(Context context, List<ShopNearResponse.DataBean.ResultListBean> shops, PhoneCallListener listener) {
        this.context = context;
        this.shops = shops;
        this.callListener = listener;
        inflater = LayoutInflater.from(context);
    }

    public List<ShopNearResponse.DataBean.ResultListBean> getShops() {
        return shops;
    }

    void setUserLocation(AMapLocation location){
        userLocation= location;
    }

    void setShops(List<ShopNearResponse.DataBean.ResultListBean> shops){
        this.shops=shops;
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @Override
    public int getItemViewType(int position) {
        return shops.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ShopViewHolder) {
            final ShopNearResponse.DataBean.ResultListBean shop=shops.get(position);
            ShopViewHolder holder = (ShopViewHolder) viewHolder;
            holder.nameView.setText(shop.getStoreName());
            holder.addressView.setText(shop.getAddress());
            // The service time fills the placeholder in the shop_item_hours format string.
            holder.hoursView.setText(String.format(context.getResources().getString(R.string.shop_item_hours),shop.getWorkdayServiceTime()));
            if(userLocation!=null)
            {
                // A distance of 0 hides the view. Any other value shows it with the formatted
                // distance.
                if(shop.getDistance()==0){
                    holder.distanceView.setVisibility(View.GONE);
                }else{
                    holder.distanceView.setVisibility(View.VISIBLE);
                }
                holder.distanceView.setText(StringUtils.formatDistance(shop.getDistance()));
            }

            // A new listener per bind captures this position's shop, so a recycled holder dials
            // the store it was last bound to.
            holder.callView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopListAdapter.this.callListener.dialPhone(shop.getPhone());
                }
            });

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Header rows get a HeaderViewHolder, which onBindViewHolder skips through its instanceof
        // check.
        if (viewType == 0) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_shop_list_action_bar, viewGroup, false));
        } else {
            return new ShopViewHolder(inflater.inflate(R.layout.item_shop_list_shop, viewGroup, false));
        }
    }

    /**
     * The child views are looked up once per inflated row and reused on each rebind.
     */
    private static class ShopViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        TextView nameView;

        TextView addressView;

        TextView hoursView;

        TextView callView;

        TextView distanceView;

        ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.item_shop_container);
            nameView = itemView.findViewById(R.id.tv_shop_name);
            addressView = itemView.findViewById(R.id.tv_shop_address);
            hoursView = itemView.findViewById(R.id.tv_shop_hours);
            callView = itemView.findViewById(R.id.call_btn);
            distanceView = itemView.findViewById(R.id.tv_item_shop_list_distance);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
