/*
 * Binds recommended-product cards, each with an image, name, current and original price, an
 * optional coloured tag and an optional selling point. onBindViewHolder reads several flag fields
 * on the bean; a value of 1 shows the related part and any other value hides it or leaves it
 * plain. The context is kept so price strings can be built from a format resource. setData changes
 * the list and refreshes the whole adapter while holding the lock that also guards reads.
 */
package com.meizu.store.screen.newcategory.catenew.adapter;

import app.cache.StringUtils;
import app.cache.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.category.CategoryRecommendForYouItemBean;
import com.meizu.store.screen.newcategory.catenew.viewholder.CategoryBaseViewHolder;
import com.meizu.store.widget.view.CircleRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import listener.CategoryClickListener;

public class CategoryRecommendForYouAdapter extends RecyclerView.Adapter<CategoryRecommendForYouAdapter.RecommendForYouViewHolder> {

    /**
     * Used only to read the category_price_current format string during binding.
     */
    private Context context;

    private final Object lock = new Object();

    private final List<CategoryRecommendForYouItemBean> items;

    private CategoryClickListener clickListener;

    private LayoutInflater inflater;


    public CategoryRecommendForYouAdapter(Context context, CategoryClickListener clickListener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    private CategoryRecommendForYouItemBean getItem(int pos) {
        synchronized (this.lock) {
            return this.items.get(pos);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendForYouViewHolder holder, int position) {
        final CategoryRecommendForYouItemBean item = getItem(position);
        // An empty image address clears the image, so a recycled card does not keep the previous
        // product's picture.
        if (StringUtils.isNotEmpty(item.getImg())) {
            ImageLoader.loadImage(item.getImg(), holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }

        if (StringUtils.isNotEmpty(item.getName())) {
            holder.nameText.setText(item.getName());
        }


        // Only a flag value of 1 shows the original price, run through StringUtils.formatPrice and
        // struck through. Any other value still sets unformatted text but hides the view with
        // GONE, so it takes no space.
        if (item.getDisplayOriginalPrice() == 1) {
            holder.originalPriceText.setText(String.format(context.getResources().getString(R.string.category_price_current),
                    StringUtils.formatPrice(String.valueOf(item.getOriginalPrice()))));
            holder.originalPriceText.setVisibility(View.VISIBLE);
            // The strike-through flag is added to the paint's existing flags.
            holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.originalPriceText.setText(String.format(context.getResources().getString(R.string.category_price_current),
                    String.valueOf(item.getOriginalPrice())));
            holder.originalPriceText.setVisibility(View.GONE);
        }

        // The tag is shown only when getDisplayTag() is 1. Its colour and text change only when
        // the bean supplies non-empty values, so otherwise the view keeps what it already had.
        if (item.getDisplayTag() == 1) {
            holder.tagBackground.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(item.getTagColor())) {
                try {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". Anything
                    // else throws IllegalArgumentException, which the catch below ignores.
                    holder.tagBackground.setColor(Color.parseColor(item.getTagColor()));
                } catch (IllegalArgumentException e) {
                    // Unparseable colour: keep the current background colour.
                }
            }
            if (StringUtils.isNotEmpty(item.getTag())) {
                holder.tagText.setText(item.getTag());
            }
        } else {
            holder.tagBackground.setVisibility(View.GONE);
        }


        // The price is passed through StringUtils.formatPrice and then into the
        // category_price_current format. When getDisplayStartPriceTag() is 1, a fixed suffix is
        // added after the formatted price before the format is applied.
        if (StringUtils.isNotEmpty(String.valueOf(item.getCurrentPrice()))) {
            String currentPrice = StringUtils.formatPrice(String.valueOf(item.getCurrentPrice()));
            if (item.getDisplayStartPriceTag() == 1) {
                holder.currentPriceText.setText(String.format(context.getResources().getString(R.string.category_price_current),
                        currentPrice + "起"));
            } else {
                holder.currentPriceText.setText(String.format(context.getResources().getString(R.string.category_price_current),
                        currentPrice));
            }

        }

        // INVISIBLE rather than GONE, so a card without a selling point keeps the same layout
        // space as one with it.
        if (StringUtils.isNotEmpty(item.getSellingPoint())) {
            holder.sellingPointLayout.setVisibility(View.VISIBLE);
            holder.sellingPointText.setText(item.getSellingPoint());
        } else {
            holder.sellingPointLayout.setVisibility(View.INVISIBLE);
        }
        // Each bind replaces the click listener, so a tap reports the bean shown at the time of
        // the tap.
        holder.clickableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(item);
            }
        });

    }

    @NonNull
    @Override
    public RecommendForYouViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendForYouViewHolder(inflater.inflate(R.layout.item_category_recommend_for_you, parent, false));
    }

    @Override
    public int getItemCount() {
        synchronized (this.lock) {
            if (this.items == null) {
                return 0;
            } else {
                return this.items.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Replaces or appends the items, then refreshes the whole list with notifyDataSetChanged even
     * when appending. A null list throws from addAll before any refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<CategoryRecommendForYouItemBean> items, boolean append) {
        synchronized (this.lock) {
            if (!append) {
                this.items.clear();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    /**
     * Looks up every child view once per inflated card; binding then works only on these cached
     * references.
     */
    class RecommendForYouViewHolder extends CategoryBaseViewHolder {

        ImageView image;

        ImageView badgeImage;

        TextView nameText;

        TextView currentPriceText;

        TextView originalPriceText;

        TextView extraText;

        TextView tagText;

        CircleRelativeLayout tagBackground;

        LinearLayout sellingPointLayout;

        TextView sellingPointText;

        LinearLayout clickableLayout;

        RecommendForYouViewHolder(@NonNull View itemView) {
            super(itemView);
            image =                 (ImageView) itemView.findViewById(R.id.category_recommend_image);
            badgeImage =            (ImageView) itemView.findViewById(R.id.category_recommend_badge);
            nameText =              (TextView) itemView.findViewById(R.id.category_recommend_name);
            currentPriceText =      (TextView) itemView.findViewById(R.id.category_recommend_price);
            originalPriceText =     (TextView) itemView.findViewById(R.id.category_recommend_original_price);
            extraText =             (TextView) itemView.findViewById(R.id.category_recommend_extra_info);
            tagText =               (TextView) itemView.findViewById(R.id.category_recommend_tag);
            tagBackground =         (CircleRelativeLayout) itemView.findViewById(R.id.category_rl_recommend_tag);
            sellingPointLayout =    (LinearLayout) itemView.findViewById(R.id.category_ll_recommend_selling_point);
            sellingPointText =      (TextView) itemView.findViewById(R.id.category_recommend_selling_point);
            clickableLayout =       (LinearLayout) itemView.findViewById(R.id.category_recommend_click_layout);
        }
    }
}
