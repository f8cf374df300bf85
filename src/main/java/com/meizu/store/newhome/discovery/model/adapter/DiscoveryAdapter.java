/*
 * Turns a DiscoveryBean's layers into a flat list of LayerItem rows and shows them with four row
 * kinds: a layer title bar, a grid of up to four images, an article row, and a summary card.
 * updateItems rebuilds the list through buildItems; RecyclerView then takes each row's type from
 * getItemViewType, inflates the matching layout in onCreateViewHolder and fills it in
 * onBindViewHolder, choosing by both holder class and item class. updateItems sends no change
 * notification itself, so a caller is expected to notify the adapter after calling it. Every click
 * goes through notifyItemClicked, which reports the layer, the item and an index.
 */
package com.meizu.store.newhome.discovery.model.adapter;

import app.cache.ClickGuard;
import app.cache.ImageLoader;
import app.cache.Logger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryBean;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryItem;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryLayer;

import java.util.ArrayList;
import java.util.List;

import item.LayerItem;
import transform.RadiusTransformation;

public class DiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case all clicks are ignored.
     */
    private final LayerItemClickListener listener;
    /**
     * Its order is the adapter order, so an index into it is an adapter position.
     */
    private final List<LayerItem> items = new ArrayList<>();

    public DiscoveryAdapter(LayerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * ClickGuard.isAllowed() is called first and the listener runs only when it returns true. The
     * index is -1 for a title's "more" link, the slot 0 to 3 for a grid image, and the item's
     * position within its layer for article and card rows.
     */
    private void notifyItemClicked(@NonNull DiscoveryLayer layer, @NonNull LayerItem item, int index) {
        if (ClickGuard.isAllowed() && listener != null) {
            listener.onItemClick(layer, item, index);
        }
    }

    @NonNull
    private static List<LayerItem> buildItems(@NonNull List<DiscoveryLayer> layers) {
        // Each layer yields an optional title row, then either one grid row or one row per item;
        // e.g. showTitle 1, show type 201 and three items give four rows: a title, then three
        // ArticleItem2 rows with indexes 0, 1 and 2.
        List<LayerItem> items = new ArrayList<>();
        for (DiscoveryLayer layer : layers) {
            // A null layer is skipped completely, including its title.
            if (layer == null) {
                continue;
            }
            // A title row appears only when showTitle is exactly 1, and any nonzero operateType
            // turns on its "more" link.
            if (1 == layer.getShowTitle()) {
                TitleItem titleItem = new TitleItem(layer);
                titleItem.setTitle(layer.getLayerName());
                if (0 != layer.getOperateType()) {
                    titleItem.setShowMore(true);
                }
                items.add(titleItem);
            }
            final List<DiscoveryItem> discoveryItems = layer.getItems();
            // With a null item list the layer contributes at most its title row.
            if (discoveryItems != null) {
                // show type 200 puts the whole layer into one grid; 201 and 202 add one entry per item
                if (200 == layer.getShowType()) {
                    // The whole list goes into one GroupItem, null entries included;
                    // onBindViewHolder checks each grid slot for null.
                    items.add(new GroupItem(layer, discoveryItems));
                } else {
                    // The loop counter also counts null entries, so [a, null, b] gives rows with
                    // positions 0 and 2, and each position still points into the layer's own list.
                    for (int i = 0; i < discoveryItems.size(); ++i) {
                        DiscoveryItem item = discoveryItems.get(i);
                        if (item != null) {
                            // Any other show type adds no item rows, so such a layer shows only
                            // its title, if it has one.
                            switch (layer.getShowType()) {
                                case 202:
                                    items.add(new SummaryItem(layer, item, i));
                                    break;
                                case 201:
                                    items.add(new ArticleItem2(layer, item, i));
                                    break;
                            }
                        }
                    }
                }
            }
        }
        return items;
    }

    public void updateItems(@NonNull DiscoveryBean bean) {
        // The list is cleared even when the bean has no layers, which leaves the adapter empty.
        items.clear();
        if (bean.getLayers() != null) {
            items.addAll(buildItems(bean.getLayers()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is the number each item class passes to LayerItem: 0 title, 1 grid, 2 article,
        // 3 card, matching the cases of onCreateViewHolder.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final LayerItem layerItem = items.get(position);
        // The holder class chooses the branch and the item class is checked again inside it; if
        // they do not match, the holder is left as it was.
        if (holder instanceof TitleViewHolder) {
            if (layerItem instanceof TitleItem) {
                TitleItem titleItem = (TitleItem) layerItem;
                TitleViewHolder.getTitleView((TitleViewHolder) holder).setText(titleItem.getTitle());
                // Visibility is set in both branches because holders are recycled; a bar reused
                // from a layer with a link would otherwise still show it.
                if (titleItem.isShowMore()) {
                    TitleViewHolder.getMoreView((TitleViewHolder) holder).setVisibility(View.VISIBLE);
                    TitleViewHolder.getMoreView((TitleViewHolder) holder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // -1 tells the listener the click came from the title's "more" link
                            // rather than from an item.
                            notifyItemClicked(layerItem.layer, layerItem, -1);
                        }
                    });
                } else {
                    TitleViewHolder.getMoreView((TitleViewHolder) holder).setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof GridViewHolder) {
            if (layerItem instanceof GroupItem) {
                // This local list shadows the adapter's items field; it is the layer's own item
                // list.
                List<DiscoveryItem> items = ((GroupItem) layerItem).getItems();
                // A slot is filled only when the list is long enough and the entry is non-null;
                // otherwise its image and click listener are cleared so a recycled grid shows
                // nothing from another layer. With two items, slots 1 and 2 are filled and slots 3
                // and 4 are cleared.
                if (items.size() > 0 && items.get(0) != null) {
                    final DiscoveryItem item1 = items.get(0);
                    final ImageView imageView = GridViewHolder.getImage1((GridViewHolder) holder);
                    // The corner radius comes from a dimension resource in pixels; article rows
                    // use the same value.
                    ImageLoader.loadWithTransformation(item1.getImgUrl(), imageView, new RadiusTransformation(imageView.getResources().getDimensionPixelSize(R.dimen.discovery_roundedCorners)));
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyItemClicked(layerItem.layer, layerItem, 0);
                        }
                    });
                } else {
                    GridViewHolder.getImage1((GridViewHolder) holder).setImageDrawable(null);
                    GridViewHolder.getImage1((GridViewHolder) holder).setOnClickListener(null);
                }
                // Slots two to four follow the same pattern, and the index reported on click is
                // the slot's index in the group list; entries beyond the fourth are never shown.
                if (items.size() > 1 && items.get(1) != null) {
                    final DiscoveryItem item2 = items.get(1);
                    final ImageView imageView = GridViewHolder.getImage2((GridViewHolder) holder);
                    ImageLoader.loadWithTransformation(item2.getImgUrl(), imageView, new RadiusTransformation(imageView.getResources().getDimensionPixelSize(R.dimen.discovery_roundedCorners)));
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyItemClicked(layerItem.layer, layerItem, 1);
                        }
                    });
                } else {
                    GridViewHolder.getImage2((GridViewHolder) holder).setImageDrawable(null);
                    GridViewHolder.getImage2((GridViewHolder) holder).setOnClickListener(null);
                }
                if (items.size() > 2 && items.get(2) != null) {
                    final DiscoveryItem item3 = items.get(2);
                    final ImageView imageView = GridViewHolder.getImage3((GridViewHolder) holder);
                    ImageLoader.loadWithTransformation(item3.getImgUrl(), imageView, new RadiusTransformation(imageView.getResources().getDimensionPixelSize(R.dimen.discovery_roundedCorners)));
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyItemClicked(layerItem.layer, layerItem, 2);
                        }
                    });
                } else {
                    GridViewHolder.getImage3((GridViewHolder) holder).setImageDrawable(null);
                    GridViewHolder.getImage3((GridViewHolder) holder).setOnClickListener(null);
                }
                if (items.size() > 3 && items.get(3) != null) {
                    final DiscoveryItem item4 = items.get(3);
                    final ImageView imageView = GridViewHolder.getImage4((GridViewHolder) holder);
                    ImageLoader.loadWithTransformation(item4.getImgUrl(), imageView, new RadiusTransformation(imageView.getResources().getDimensionPixelSize(R.dimen.discovery_roundedCorners)));
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyItemClicked(layerItem.layer, layerItem, 3);
                        }
                    });
                } else {
                    GridViewHolder.getImage4((GridViewHolder) holder).setImageDrawable(null);
                    GridViewHolder.getImage4((GridViewHolder) holder).setOnClickListener(null);
                }
            }
        } else if (holder instanceof ArticleViewHolder) {
            if (layerItem instanceof ArticleItem2) {
                final ArticleItem2 articleItem = (ArticleItem2) layerItem;
                // The cover image is loaded with rounded corners, as in the grid.
                ImageLoader.loadWithTransformation(articleItem.getItem().getImgUrl(), ArticleViewHolder.getImageView((ArticleViewHolder) holder),
                        new RadiusTransformation(ArticleViewHolder.getImageView((ArticleViewHolder) holder).getResources().getDimensionPixelSize(R.dimen.discovery_roundedCorners)));
                ArticleViewHolder.getTitleView((ArticleViewHolder) holder).setText(articleItem.getItem().getTitle());
                ArticleViewHolder.getAuthorView((ArticleViewHolder) holder).setText(articleItem.getAuthor());
                // views is 0 when the content had no integer value, and the resource formats the
                // count followed by the view text.
                ArticleViewHolder.getCountView((ArticleViewHolder) holder).setText(holder.itemView
                        .getResources()
                        .getString(R.string.discovery_viewers,
                                articleItem.getViews(), articleItem.getViewText()));
                holder.itemView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Reports the item's position within its layer, captured when buildItems
                        // ran, rather than the adapter position.
                        notifyItemClicked(layerItem.layer, articleItem, articleItem.getPosition());
                    }
                });
            }
        } else if (holder instanceof CardViewHolder) {
            if (layerItem instanceof SummaryItem) {
                final SummaryItem summaryItem = (SummaryItem) layerItem;
                // Loads without the rounded-corner transformation used by grid and article rows.
                ImageLoader.loadDefault(summaryItem.getItem().getImgUrl(), CardViewHolder.getImageView((CardViewHolder) holder));
                // Both visibility states are set so a recycled card does not keep an earlier
                // item's badge.
                CardViewHolder.getBadgeView((CardViewHolder) holder).setVisibility(summaryItem.isTop() ? View.VISIBLE : View.GONE);
                CardViewHolder.getTitleView((CardViewHolder) holder).setText(summaryItem.getItem().getTitle());
                CardViewHolder.getSummaryView((CardViewHolder) holder).setText(summaryItem.getSummary());
                CardViewHolder.getAuthorView((CardViewHolder) holder).setText(summaryItem.getAuthor());
                CardViewHolder.getCountView((CardViewHolder) holder).setText(holder.itemView
                        .getResources()
                        .getString(R.string.discovery_viewers,
                                summaryItem.getViews(), summaryItem.getViewText()));
                holder.itemView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        notifyItemClicked(layerItem.layer, summaryItem, summaryItem.getPosition());
                    }
                });
            }
        } else {
            // The empty holder created for unknown types lands here, and its row is left blank.
            Logger.logDebugTagged("DiscoveryAdapter", "unknown item");
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The case values are the LayerItem type numbers that getItemViewType returns.
        switch (viewType) {
            case 0:
                return new TitleViewHolder(inflater.inflate(R.layout.view_discovery_titlebar, parent, false));
            case 1:
                return new GridViewHolder(inflater.inflate(R.layout.view_discovery_grid, parent, false));
            case 2:
                return new ArticleViewHolder(inflater.inflate(R.layout.view_discovery_article_2, parent, false));
            case 3:
                return new CardViewHolder(inflater.inflate(R.layout.discovery_item_card_view, parent, false));
            default:
                // Any unexpected type still gets a holder, a bare empty View, so such a row has no
                // content.
                return new EmptyViewHolder2(new View(parent.getContext()));
        }
    }

    /**
     * Caches the image, title, author and viewer-count views of the article row layout.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView titleView;
        private final TextView authorView;
        private final TextView countView;

        ArticleViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.banner_image_view);
            titleView = itemView.findViewById(R.id.title_view);
            authorView = itemView.findViewById(R.id.discovery_author);
            countView = itemView.findViewById(R.id.discovery_viewers);
        }

        static ImageView getImageView(ArticleViewHolder holder) {
            return holder.imageView;
        }

        static TextView getTitleView(ArticleViewHolder holder) {
            return holder.titleView;
        }

        static TextView getAuthorView(ArticleViewHolder holder) {
            return holder.authorView;
        }

        static TextView getCountView(ArticleViewHolder holder) {
            return holder.countView;
        }
    }

    /**
     * Inflated from the same card layout and view ids that DiscoveryPageAdapter uses, and bound
     * from a SummaryItem.
     */
    private static class CardViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView badgeView;
        private final TextView titleView;
        private final TextView summaryView;
        private final TextView authorView;
        private final TextView countView;

        CardViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.banner_image_view);
            badgeView = itemView.findViewById(R.id.badge);
            titleView = itemView.findViewById(R.id.title_view);
            summaryView = itemView.findViewById(R.id.summary_view);
            authorView = itemView.findViewById(R.id.discovery_author);
            countView = itemView.findViewById(R.id.discovery_viewers);
        }

        static ImageView getImageView(CardViewHolder holder) {
            return holder.imageView;
        }

        static TextView getBadgeView(CardViewHolder holder) {
            return holder.badgeView;
        }

        static TextView getTitleView(CardViewHolder holder) {
            return holder.titleView;
        }

        static TextView getSummaryView(CardViewHolder holder) {
            return holder.summaryView;
        }

        static TextView getAuthorView(CardViewHolder holder) {
            return holder.authorView;
        }

        static TextView getCountView(CardViewHolder holder) {
            return holder.countView;
        }
    }

    /**
     * Holds the four image slots, which show items 0 to 3 of a GroupItem.
     */
    private static class GridViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image1;
        private final ImageView image2;
        private final ImageView image3;
        private final ImageView image4;

        GridViewHolder(View itemView) {
            super(itemView);
            image1 = itemView.findViewById(R.id.discovery_grid_img1);
            image2 = itemView.findViewById(R.id.discovery_grid_img2);
            image3 = itemView.findViewById(R.id.discovery_grid_img3);
            image4 = itemView.findViewById(R.id.discovery_grid_img4);
        }

        static ImageView getImage1(GridViewHolder holder) {
            return holder.image1;
        }

        static ImageView getImage2(GridViewHolder holder) {
            return holder.image2;
        }

        static ImageView getImage3(GridViewHolder holder) {
            return holder.image3;
        }

        static ImageView getImage4(GridViewHolder holder) {
            return holder.image4;
        }
    }

    /**
     * Holds the layer name text and the "more" link, whose visibility onBindViewHolder sets on
     * every bind.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView moreView;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_view);
            moreView = itemView.findViewById(R.id.discovery_titlebar_more);
        }

        static TextView getTitleView(TitleViewHolder holder) {
            return holder.titleView;
        }

        static TextView getMoreView(TitleViewHolder holder) {
            return holder.moreView;
        }
    }

    /**
     * Holder for rows of an unknown type; it is never filled.
     */
    private static class EmptyViewHolder2 extends RecyclerView.ViewHolder {

        EmptyViewHolder2(View itemView) {
            super(itemView);
        }
    }

    /**
     * The index values are the ones described at notifyItemClicked.
     */
    public interface LayerItemClickListener {
        void onItemClick(@NonNull DiscoveryLayer layer, @NonNull LayerItem item, int index);
    }
}
