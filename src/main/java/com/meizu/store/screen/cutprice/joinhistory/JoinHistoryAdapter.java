/*
 * Turns a list of BaseBean into rows of the join-history list, each drawn with the same cut-price
 * cell layout. The view type comes from the bean's type for goods and banner beans, but
 * onCreateViewHolder ignores it and always builds an ItemViewHolder. Binding fills the image,
 * optional tag, name, prices and action button from a CutPriceGoodsBean. Both the whole cell and
 * its button report the bean and its position to the listener.
 */
package com.meizu.store.screen.cutprice.joinhistory;

import app.cache.StringUtils;
import app.cache.ImageLoader;

import listener.CutPriceItemClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.BaseBean;
import com.meizu.store.bean.cutprice.CutPriceBanner;
import com.meizu.store.bean.cutprice.CutPriceGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class JoinHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<BaseBean> items;
    /**
     * The activity, which forwards clicks to the presenter to open the detail screen.
     */
    private CutPriceItemClickListener listener;

    class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView image;
        TextView imgText;
        TextView name;
        TextView subtitle;
        TextView floorPrice;
        TextView originPrice;
        TextView button;

        ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.linearlayout_cutprice_cell);
            image = itemView.findViewById(R.id.imageview_cutprice_cell);
            imgText = itemView.findViewById(R.id.textview_img_tag_item_cell);
            name = itemView.findViewById(R.id.textview_cutprice_cell_name);
            subtitle = itemView.findViewById(R.id.textview_cutprice_cell_subtitle);
            floorPrice = itemView.findViewById(R.id.textview_cutprice_cell_floor_price);
            originPrice = itemView.findViewById(R.id.textview_cutprice_cell_origin_price);
            button = itemView.findViewById(R.id.textview_cutprice_cell_button);
        }
    }

    JoinHistoryAdapter(Context context, CutPriceItemClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Starts empty so getItemCount returns 0 before the first setData.
        items = new ArrayList<>();
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<BaseBean> items) {
        // The list passed in is kept, not copied. The presenter hands over its own list, which it
        // clears for a first page and appends later pages to.
        this.items = items;
        // A full refresh is used because the same list may have been cleared or appended to since
        // the last call.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Beans of any other class fall back to type 0.
        int viewType = 0;
        if (items.get(position) instanceof CutPriceGoodsBean)
            viewType = ((CutPriceGoodsBean) items.get(position)).getType();
        else if (items.get(position) instanceof CutPriceBanner)
            viewType = ((CutPriceBanner) items.get(position)).getType();
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this branch is taken for each row.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The row at this position is expected to be a CutPriceGoodsBean; the presenter builds
            // only those.
            CutPriceGoodsBean bean = (CutPriceGoodsBean) items.get(position);
            ImageLoader.loadNoFade(bean.getImgUrl(), itemViewHolder.image);
            // The image tag appears only when its text is not blank, so an empty or whitespace tag
            // takes no space.
            itemViewHolder.imgText.setVisibility(StringUtils.isNotBlank(bean.getImgText()) ? View.VISIBLE : View.GONE);
            itemViewHolder.imgText.setText(bean.getImgText());
            // An enabled button gets the start background, a disabled one the unable background;
            // the text comes from the bean either way.
            itemViewHolder.button.setBackgroundResource(bean.getButton().isEnable() ?
                    R.drawable.cell_button_start_bg_shape : R.drawable.cell_button_unable_bg_shape);
            itemViewHolder.button.setText(bean.getButton().getText());
            itemViewHolder.name.setText(bean.getName());
            // The string resources act as format patterns, e.g. the price symbol pattern wrapped
            // around the floor price.
            itemViewHolder.floorPrice.setText(String.format(context.getResources().getString(R.string.price_symbol), bean.getFloorPrice()));
            itemViewHolder.originPrice.setText(String.format(context.getResources().getString(R.string.cut_item_price), bean.getOriginPrice()));
            itemViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one at bind time; the presenter adds one to it for
                    // tracking.
                    listener.onItemClick(bean, position);
                }
            });
            itemViewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(bean, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument is not used; every row inflates the same cell, not attached to
        // the parent yet.
        return new ItemViewHolder(inflater.inflate(R.layout.cell_cut_prcie_main, viewGroup, false));
    }
}
