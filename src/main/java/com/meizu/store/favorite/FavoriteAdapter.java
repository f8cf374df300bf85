/*
 * Adapts the list of favorite items to a RecyclerView in two modes. In normal mode a tap on an
 * item goes to the click listener. In edit mode a tap toggles that position in a selection set,
 * and each row is drawn with a check view that shows its state. Entering or leaving edit mode and
 * setting new data rebind every row. Leaving edit mode and setting new data also clear the
 * selection, since it is keyed by position in the current list.
 */
package com.meizu.store.favorite;

import app.cache.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.favorite.model.bean.FavoriteItemBean;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ItemViewHolder> {
  /**
   * Holds only selected positions: unselecting deletes the key, so every stored value is true.
   */
  private final SparseBooleanArray selectedItems = new SparseBooleanArray();
  private final List<FavoriteItemBean> items = new ArrayList<>();
  private LayoutInflater inflater;
  private boolean editMode;
  /**
   * Changes by one per toggle in edit mode and goes back to 0 when edit mode is left or new data
   * is set.
   */
  private int selectedCount;
  private OnItemClickListener listener;

  FavoriteAdapter(Context context, OnItemClickListener listener) {
    inflater = LayoutInflater.from(context);
    this.listener = listener;
  }

  public int getSelectedCount() {
    return selectedCount;
  }

  /**
   * SparseBooleanArray keeps its keys sorted, so the result follows list order; e.g. positions 3
   * and 0 selected in a five-item list give items 0 then 3. Returns null if a stored position lies
   * past the end of the list.
   */
  public List<FavoriteItemBean> getSelectedItems() {
    List<FavoriteItemBean> itemList = new ArrayList<>();
    for (int i = 0; i < selectedItems.size(); i++) {
      int key = selectedItems.keyAt(i);
      if (selectedItems.get(key)) {
        if (key >= items.size()) return null;
        itemList.add(items.get(key));
      }
    }
    return itemList;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * Type 2 (edit mode) inflates the checkable layout, and type 1 the plain one.
   */
  @Override public int getItemViewType(int position) {
    if (editMode) {
      return 2;
    } else {
      return 1;
    }
  }

  @Override public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
    final FavoriteItemBean item = items.get(position);
    ImageLoader.loadNoFade(item.getImgUrl(), holder.imageView);
    holder.titleView.setText(item.getTitle());
    holder.subTitleView.setText(item.getSubTitle());
    holder.priceView.setText(item.getPrice());

    holder.contentView.setOnClickListener(new View.OnClickListener() {
      @SuppressLint("NotifyDataSetChanged")
      @Override public void onClick(View v) {
        // Reads the position at click time, since the position bound earlier can be stale after
        // changes.
        int adapterPosition = holder.getAdapterPosition();
        if (editMode) {
          if (selectedItems.get(adapterPosition)) {
            selectedItems.delete(adapterPosition);
            selectedCount--;
          } else {
            selectedItems.put(adapterPosition, true);
            selectedCount++;
          }
          // Rebinding redraws the check view of the tapped row.
          notifyDataSetChanged();
        } else {
          if (listener != null) {
            listener.onItemClick(item);
          }
        }
      }
    });

    if (editMode) {
      if (selectedItems.get(position)) {
        // The cast holds because edit mode gives view type 2, and setEditMode rebinds all rows so
        // they use holders of that type.
        CheckableViewHolder.getCheckView((CheckableViewHolder) holder).setSelected(true);
      } else {
        CheckableViewHolder.getCheckView((CheckableViewHolder) holder).setSelected(false);
      }
    }
  }

  @NonNull @Override public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    if (viewType == 1) {
      return new ItemViewHolder(inflater.inflate(R.layout.fragment_favorite_item, parent, false));
    } else {
      return new CheckableViewHolder(
          inflater.inflate(R.layout.fragment_favorite_item_delete, parent, false));
    }
  }

  /**
   * Entering edit mode keeps any selection, while leaving it clears the selection. Rows are
   * rebound even when the mode did not change.
   */
  @SuppressLint("NotifyDataSetChanged") public void setEditMode(boolean editMode) {
    if (this.editMode != editMode) {
      this.editMode = editMode;
      if (!this.editMode) {
        selectedItems.clear();
        selectedCount = 0;
      }
    }
    notifyDataSetChanged();
  }

  /**
   * Null data leaves the list empty.
   */
  @SuppressLint("NotifyDataSetChanged") public void setData(List<FavoriteItemBean> data) {
    items.clear();
    selectedItems.clear();
    selectedCount = 0;
    if (data != null) items.addAll(data);
    notifyDataSetChanged();
  }

  public interface OnItemClickListener {
    void onItemClick(FavoriteItemBean bean);
  }

  static class ItemViewHolder extends RecyclerView.ViewHolder {
    View contentView;
    ImageView imageView;
    TextView titleView;
    TextView subTitleView;
    TextView priceView;

    ItemViewHolder(View itemView) {
      super(itemView);
      contentView = itemView.findViewById(R.id.content);
      imageView = itemView.findViewById(R.id.image);
      titleView = itemView.findViewById(R.id.title);
      subTitleView = itemView.findViewById(R.id.sub_title);
      priceView = itemView.findViewById(R.id.promotion_price);
    }
  }

  static class CheckableViewHolder extends ItemViewHolder {
    private ImageView checkView;

    CheckableViewHolder(View itemView) {
      super(itemView);
      checkView = itemView.findViewById(R.id.check);
    }

    private static ImageView getCheckView(CheckableViewHolder holder) {
      return holder.checkView;
    }
  }
}
