/*
 * Shows user addresses in a RecyclerView with a single selection. Each row shows the receiver, a
 * default badge and the full address. A tap moves the checkbox mark from the previously selected
 * row to the tapped one. The selected index lives only in the adapter.
 */
package com.meizu.store.screen.detail.address;

import app.cache.ClickGuard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.common.widget.AnimCheckBox;
import com.meizu.store.R;
import com.meizu.store.bean.address.UserAddressBean;

import java.util.List;

public class AddressSwitchAdapter extends RecyclerView.Adapter<AddressSwitchAdapter.ViewHolder> {
    @NonNull
    @Override
    public AddressSwitchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View root = from.inflate(R.layout.layout_address_item, parent, false);
        return new AddressSwitchAdapter.ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView defaultView;
        final TextView addressView;
        final AnimCheckBox checkBox;

        private ViewHolder(@NonNull View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tv_name);
            this.defaultView = view.findViewById(R.id.tv_default);
            this.addressView = view.findViewById(R.id.tv_address);
            this.checkBox = view.findViewById(R.id.acb_checkbox);
        }
    }

    private List<UserAddressBean> addresses;

    /**
     * Index of the checked row; it starts at 0, so the first address shows as selected until
     * another is tapped.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(@NonNull AddressSwitchAdapter.ViewHolder holder, int pos) {
        UserAddressBean address = addresses.get(pos);
        holder.nameView.setText(address.getReceiver());
        // The badge shows only when isDefault() returns 1; any other value hides it and frees its
        // space.
        holder.defaultView.setVisibility(address.isDefault() == 1 ? View.VISIBLE : View.GONE);
        holder.addressView.setText(address.getCompleteAddress());
        holder.checkBox.setIsAnimation(false);
        // Activated, checked and selected all follow the same comparison, so a rebound row always
        // matches selectedPosition.
        holder.checkBox.setActivated(selectedPosition == pos);
        holder.checkBox.setChecked(selectedPosition == pos);
        holder.checkBox.setSelected(selectedPosition == pos);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isClickAllowed()) {
                    return;
                }
                // The position is read from the holder at tap time, because the bound pos can be
                // stale once the list changes. Both the old and the new row are rebound, so moving
                // from 0 to 2 refreshes rows 0 and 2. Tapping the row that is already selected
                // does nothing.
                final int prev = selectedPosition;
                final int current = holder.getAdapterPosition();
                if (prev != current) {
                    selectedPosition = current;
                    notifyItemChanged(prev);
                    notifyItemChanged(selectedPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // addresses must not be null; the adapter holds no empty fallback.
        return addresses.size();
    }

    private final AddressSwitchListener listener;

    AddressSwitchAdapter(List<UserAddressBean> addresses, AddressSwitchListener listener) {
        // The list is kept by reference, so later changes to it show only after a notify call.
        this.addresses = addresses;
        this.listener = listener;
    }
}
