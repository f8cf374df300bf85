/*
 * Shows each floor as one vertical LinearLayout row, which onBindViewHolder clears and refills on
 * every bind, choosing child views by floor type. Goods views get ClickForward listeners or the
 * shared listener, so every tap reaches OnItemClickListener with the floor and an ItemClickInfo
 * that carries row, column and a tag. A floor that is not FloorData, has an unknown type or has no
 * flash sales binds to an empty row.
 */
package com.meizu.store.home.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.home.model.HomeData;
import com.meizu.store.home.page.floor.bannerwithmenu.MenuItemView;
import com.meizu.store.home.page.floor.bannerwithmenu.MenuLayout;
import com.meizu.store.home.page.floor.flashsale.FlashSaleLayout;
import com.meizu.store.home.page.floor.popularrecommend.PopularRecommendItemView;
import com.meizu.store.home.page.floor.popularsingle.PopularSingleLayout;
import com.meizu.store.home.page.floor.productgrid.ProductGridLayout;
import com.meizu.store.home.page.floor.productposterlist.ProductPosterRow;
import com.meizu.store.home.page.model.ItemClickInfo;
import com.meizu.store.net.bean.FloorBean;
import com.meizu.store.net.data.FloorData;
import com.meizu.store.net.data.ProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The floors of a home page, one row each; the floor type picks the floor view. A floor whose type
 * has no view, or that holds nothing to show, takes no room.
 */
class HomePageAdapter extends RecyclerView.Adapter<HomePageAdapter.FloorHolder> {
    /**
     * setData copies the given elements in, so later changes to the caller's list are not seen
     * here.
     */
    private final List<FloorBean> floors = new ArrayList<>();
    private final OnItemClickListener listener;

    HomePageAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the floors; with append false the new floors go after the ones shown. */
    void setData(List<FloorBean> data, boolean replace) {
        // With replace true the shown floors are dropped first; with false the new ones are added
        // after them, so 3 shown plus 2 new gives 5.
        if (replace) {
            floors.clear();
        }
        floors.addAll(data);
        // Every row is rebound after any change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The floor type doubles as the view type, but every type gets the same empty LinearLayout
        // from onCreateViewHolder, so this only keeps recycled rows within one type.
        return floors.get(position).getFloorType();
    }

    @NonNull
    @Override
    public FloorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row holds no views yet; bind fills it, so any holder fits any floor.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FloorHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull FloorHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // A recycled row still holds the children of its last floor, so they are cleared before
        // the new floor is added.
        row.removeAllViews();
        FloorBean floor = floors.get(position);
        if (!(floor instanceof FloorData)) {
            return;
        }
        final FloorData data = (FloorData) floor;
        // A null goods list is read as empty, so the loops below run zero times.
        List<ProductItem> items = data.getItems() == null ? new ArrayList<ProductItem>() : data.getItems();
        switch (data.getFloorType()) {
            case HomeData.BANNER: {
                ProductGridLayout grid = new ProductGridLayout(row.getContext());
                grid.setData(data, listener);
                row.addView(grid);
                break;
            }
            case HomeData.MENU: {
                MenuLayout menu = new MenuLayout(row.getContext());
                for (int i = 0; i < items.size(); i++) {
                    MenuItemView itemView = new MenuItemView(row.getContext());
                    itemView.setData(items.get(i));
                    // Row and column are both the index, and tags count from 1; for example, the
                    // third menu good is row 2, column 2, tag "menu_3".
                    final ItemClickInfo info = new ItemClickInfo(items.get(i), i, i,
                            "menu_" + (i + 1), items.get(i).getTitle());
                    itemView.setOnClickListener(new ClickForward(data, info));
                    menu.addView(itemView);
                }
                row.addView(menu);
                break;
            }
            case HomeData.FLASH_SALE: {
                // A flash sale floor with no parsed sales adds nothing, and the row stays empty.
                if (data.getFlashSales() != null && !data.getFlashSales().isEmpty()) {
                    FlashSaleLayout flashSale = new FlashSaleLayout(row.getContext());
                    flashSale.setData(data.getFlashSales());
                    row.addView(flashSale);
                }
                break;
            }
            case HomeData.POSTERS: {
                // Goods go in pairs, two to a poster row: with five goods, rows hold goods 0–1 and
                // 2–3, and good 4 is not shown. For i = 2 the pair is row 1, columns 0 and 1, tags
                // "poster_3" and "poster_4".
                for (int i = 0; i + 1 < items.size(); i += 2) {
                    ProductPosterRow posterRow = new ProductPosterRow(row.getContext());
                    posterRow.setData(data,
                            new ItemClickInfo(items.get(i), i / 2, 0, "poster_" + (i + 1), items.get(i).getTitle()),
                            new ItemClickInfo(items.get(i + 1), i / 2, 1, "poster_" + (i + 2), items.get(i + 1).getTitle()),
                            listener);
                    row.addView(posterRow);
                }
                break;
            }
            case HomeData.RECOMMEND: {
                for (int i = 0; i < items.size(); i++) {
                    PopularRecommendItemView itemView = new PopularRecommendItemView(row.getContext());
                    itemView.setData(items.get(i));
                    // Only the final good is marked last; of four goods, that is index 3.
                    itemView.setLast(i == items.size() - 1);
                    itemView.setOnClickListener(new ClickForward(data, new ItemClickInfo(items.get(i), i, i,
                            "recommend_" + (i + 1), items.get(i).getTitle())));
                    row.addView(itemView);
                }
                break;
            }
            case HomeData.POPULAR: {
                PopularSingleLayout popular = (PopularSingleLayout) LayoutInflater.from(row.getContext())
                        .inflate(R.layout.floor_popular_single, row, false);
                popular.setOnItemClickListener(listener);
                popular.setData(data);
                row.addView(popular);
                break;
            }
            default:
                break;
        }
    }

    static class FloorHolder extends RecyclerView.ViewHolder {
        FloorHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Forwards a tap to the adapter's listener with the floor it was bound with; a new one is made
     * for each goods view on each bind.
     */
    private class ClickForward implements View.OnClickListener {
        private final FloorData floor;
        private final ItemClickInfo info;

        ClickForward(FloorData floor, ItemClickInfo info) {
            this.floor = floor;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // getClickData returns the info itself, so the listener gets the same object built at
            // bind.
            listener.onItemClick(floor, info.getClickData());
        }
    }
}
