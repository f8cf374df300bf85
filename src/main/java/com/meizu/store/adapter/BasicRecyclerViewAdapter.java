/*
 * Binds the settings menu entries (MenuItem2) to a recycler list. getItemViewType returns the
 * header type for header items and the typeId for the others. onCreateViewHolder maps types -1, 1,
 * 17 and 30 to their layouts. The holder finds whichever title, subtitle, description and image
 * views the layout contains, and onBindViewHolder fills only those and forwards clicks with the
 * position to the ItemClickListener. Rows of type 30 report as not enabled.
 */
package com.meizu.store.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.activity.setting.SettingMenuFactory;

import flyme.support.v7.widget.MzRecyclerView;

import listener.ItemClickListener;

import java.util.List;

public class BasicRecyclerViewAdapter extends MzRecyclerView.Adapter<BasicRecyclerViewAdapter.ItemViewHolder> {

    private List<SettingMenuFactory.MenuItem2> items;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public BasicRecyclerViewAdapter(List<SettingMenuFactory.MenuItem2> items, Context context,
                                    ItemClickListener listener) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Dividing-line items get no binding, and an empty list returns before get is called.
        if (items == null ||  1 > items.size() || items.get(position).getType() == SettingMenuFactory.ItemType.DIVIDING_LINE) {
            return;
        }
        if (holder == null) {
            return;
        }
        // A null entry or a null inner item leaves the row as it was inflated.
        if (items == null || items.get(position) == null || items.get(position).getItem() == null) {
            return;
        }

        // Each field is set only if its layout contains the view. A null value clears the view's
        // current content.
        if (holder.titleView != null && items.get(position).getItem().getTitle() != null) {
            holder.titleView.setText(items.get(position).getItem().getTitle());
        } else if (holder.titleView != null) {
            holder.titleView.setText(null);
        }
        if (holder.subtitleView != null && items.get(position).getItem().getSubTitle() != null) {
            holder.subtitleView.setText(items.get(position).getItem().getSubTitle());
        } else if (holder.subtitleView != null) {
            holder.subtitleView.setText(null);
        }
        if (holder.descView != null && items.get(position).getItem().getDesc() != null) {
            holder.descView.setText(items.get(position).getItem().getDesc());
        } else if (holder.descView != null) {
            holder.descView.setText(null);
        }
        // Clears both the background and the bitmap first, so a recycled holder does not keep the
        // previous row's icon when the new item has no icon or uses the other kind.
        if (holder.iconView != null) {
            holder.iconView.setBackgroundResource(0);
            holder.iconView.setImageBitmap(null);
        }
        if (holder.iconView != null && items.get(position).getItem().getIcon() != null) {
            // An Integer icon is used as a drawable resource id set as the background. A Bitmap is
            // set as the image content. Any other type leaves the icon empty.
            if (items.get(position).getItem().getIcon() instanceof Integer) {
                int iconId = (Integer) items.get(position).getItem().getIcon();
                holder.iconView.setBackgroundResource(iconId);
            } else if (items.get(position).getItem().getIcon() instanceof Bitmap) {
                Bitmap icon = (Bitmap) items.get(position).getItem().getIcon();
                holder.iconView.setImageBitmap(icon);
            }
        }

        if (holder.itemView != null) {
            holder.itemView.setFocusable(true);
            holder.itemView.setClickable(true);
            // The listener is reset on every bind and reports the position this row was bound at,
            // together with the row view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the four listed leaves view null, and then null is returned instead
        // of a holder.
        View view = null;
        switch (viewType) {
            case -1:
                view = inflater.inflate(R.layout.adapter_settings_common_footer,
                        parent, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.adapter_setting_subtitle_item,
                        parent, false);
                break;
            case 17:
                view = inflater.inflate(R.layout.adapter_setting_subtitle_desc,
                        parent, false);
                break;
            case 30:
                view = inflater.inflate(R.layout.adapter_setting_header_recycler_item,
                        parent, false);
                break;
        }

        return view != null ? new ItemViewHolder(view) : null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header items report getHeaderType and other items getTypeId; these values must match the
        // cases in onCreateViewHolder. A null entry or inner item falls back to the default type.
        if (items != null  && items.get(position) != null && items.get(position).getItem() != null) {
            if (items.get(position).getItem().ismHeader()) {
                return items.get(position).getItem().getHeaderType();
            }
            return items.get(position).getItem().getTypeId();
        }
        return super.getItemViewType(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // Group headers are not selectable
        if (getItemViewType(position) == 30) {
            return false;
        }
        return super.isEnabled(position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView subtitleView;
        TextView descView;
        ImageView iconView;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Both title ids are checked. R.id.title is assigned second, so it wins when a layout
            // has both, and the chosen title view is forced visible.
            if (itemView.findViewById(android.R.id.text1) != null) {
                titleView = (TextView) itemView.findViewById(android.R.id.text1);
                titleView.setVisibility(View.VISIBLE);
            }
            if (itemView.findViewById(R.id.title) != null) {
                titleView = (TextView) itemView.findViewById(R.id.title);
                titleView.setVisibility(View.VISIBLE);
            }
            if (itemView.findViewById(R.id.subtitle) != null) {
                subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
            }
            if (itemView.findViewById(R.id.desc) != null) {
                descView = (TextView) itemView.findViewById(R.id.desc);
            }
            if (itemView.findViewById(R.id.image) != null) {
                iconView = (ImageView) itemView.findViewById(R.id.image);
            }
        }
    }
}
