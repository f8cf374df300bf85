/*
 * Adapter for the selectable titles in the selection dialog, where at most one title stays
 * selected at a time. A tap flips the tapped title, clears all the others, redraws the list and
 * reports the change to the ItemClickListener. The limited flag decides whether getItemCount caps
 * the list or shows it in full. setData and clear change the list without notifying, so the caller
 * must refresh the adapter afterwards.
 */
package com.meizu.store.screen.newcategory.catenew.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.category.SelectCategorySubBean;
import com.meizu.store.widget.category.select.CateSelectConfigLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryTitleAdapter extends RecyclerView.Adapter<CategoryTitleAdapter.TitleViewHolder> {

    /**
     * Guards items in getItem, clear, getItems and setData.
     */
    private final Object lock = new Object();

    private final List<SelectCategorySubBean> items;

    /**
     * False by default, which makes getItemCount cap the visible titles; true shows every item.
     */
    private boolean limited;

    private LayoutInflater inflater;

    private CateSelectConfigLayout.ItemClickListener itemClickListener;


    public CategoryTitleAdapter(Context context, CateSelectConfigLayout.ItemClickListener listener) {
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = listener;
    }

    private SelectCategorySubBean getItem(int pos) {
        synchronized (this.lock) {
            return this.items.get(pos);
        }
    }

    /**
     * Clears the selected flag on every item except selectPosition, then redraws the whole list.
     * For example, with 3 items and position 1, items 0 and 2 become unselected and item 1 keeps
     * its state.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void deselectAllExcept(int selectPosition) {
        for (int i = 0; i < this.items.size(); i++) {
            if (i != selectPosition) {
                this.items.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        synchronized (this.lock) {
            if (this.items != null) {
                this.items.clear();
            }
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes the caller makes appear in
     * this adapter too.
     */
    public List<SelectCategorySubBean> getItems() {
        synchronized (this.lock) {
            return this.items;
        }
    }

    public boolean isLimited() {
        return limited;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        final SelectCategorySubBean item = getItem(position);
        // An item whose text is exactly "empty" keeps its slot in the layout but hides its title.
        holder.titleText.setVisibility(item.getText().equals("empty") ? View.INVISIBLE : View.VISIBLE);
        holder.titleText.setText(item.getMobileShowName());
        holder.titleText.setSelected(item.isSelected());
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is flipped on the view and copied to the bean before the other
                // items are cleared, so selecting a title replaces any earlier selection.
                holder.titleText.setSelected(!holder.titleText.isSelected());
                item.setSelected(holder.titleText.isSelected());

                // Uses the holder's current adapter position rather than the bound position, which
                // may be stale if the row has moved since binding.
                deselectAllExcept(holder.getAdapterPosition());

                // On selection the item is reported with both flags false. On deselection the
                // fourth argument is true, and the item itself is passed only when isFather() is
                // true; otherwise null is passed.
                if (holder.titleText.isSelected()) {
                    itemClickListener.onItemSelected(item.getTag(), item.getValue(), item, false, false);
                } else {
                    if (item.isFather()) {
                        itemClickListener.onItemSelected(item.getTag(), item.getValue(), item, true, false);
                    } else {
                        itemClickListener.onItemSelected(item.getTag(), item.getValue(), null, true, false);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // while not set, at most six titles are shown
        if (!limited) {
            if (this.items == null) {
                return 0;
            } else {
                // For example, 4 items give a count of 4 and 10 items give a count of 6.
                return this.items.size() < 6 ? this.items.size() : 6;
            }
        } else {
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

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder(inflater.inflate(R.layout.item_cate_select_title, parent, false));
    }

    /**
     * Does not notify; the new cap applies the next time the RecyclerView asks for getItemCount.
     */
    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public void setItemClickListener(CateSelectConfigLayout.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Replaces the list, or appends to it when append is true. A null list throws from addAll.
     */
    public void setData(List<SelectCategorySubBean> items, boolean append) {
        synchronized (this.lock) {
            if (!append) {
                this.items.clear();
            }
            this.items.addAll(items);
        }
    }

    /**
     * Caches the title view once per inflated row.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_select_text);
        }

    }
}
