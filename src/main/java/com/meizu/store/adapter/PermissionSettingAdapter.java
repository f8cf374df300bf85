/*
 * Lists AppPermissionData entries as rows with a title and an optional message and tips line.
 * Tapping a row opens, through PermissionJumper, the notification setting page for the entry whose
 * permission is "permission_notification" and the app permission settings page for any other
 * entry. The inflater is created lazily from the first parent's context and reused afterwards.
 */
package com.meizu.store.adapter;

import utils.PermissionJumper;
import app.cache.ClickGuard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.permission.AppPermissionData;

import java.util.List;

public class PermissionSettingAdapter extends RecyclerView.Adapter<PermissionSettingAdapter.PermissionItemHolder> {

    private List<AppPermissionData> permissions;
    private LayoutInflater inflater;

    public PermissionSettingAdapter(List<AppPermissionData> permissions) {
        this.permissions = permissions;
    }

    /**
     * Returns null for a null or empty list and for any position below 0 or at or past the size.
     * For example, position 3 in a list of 3 gives null.
     */
    private AppPermissionData getItem(int position) {
        if (permissions == null || 1 > permissions.size() || (position < 0 || position >= permissions.size())) {
            return null;
        }

        return permissions.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionItemHolder holder, int position) {
        // Uses the bind argument, which is valid even while list updates are pending. An
        // out-of-range position yields null and the row is left unbound.
        final AppPermissionData permission = getItem(position);
        // If the layout lacks any of the views the holder looks up, the row is left unbound.
        if (permission == null || holder.titleView == null || holder.messageView == null || holder.itemView == null || holder.tipsView == null) {
            return;
        }

        String message = permission.getMessage();
        holder.titleView.setText(permission.getTitle());
        holder.messageView.setText(message);
        // A null or empty string hides the line. For example, a message of "" sets GONE, and "abc"
        // sets VISIBLE.
        holder.messageView.setVisibility(message == null || 1 > message.length() ? View.GONE : View.VISIBLE);
        String permissionTips = permission.getPermissionTips();
        holder.tipsView.setText(permissionTips);
        holder.tipsView.setVisibility(permissionTips == null || 1 > permissionTips.length() ? View.GONE : View.VISIBLE);
        // With exactly one entry in the list, the row's divider is hidden.
        if (holder.divider != null && permissions != null && 1 == permissions.size()) {
            holder.divider.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap acts only when ClickGuard.isClickAllowed returns true. Comparing from the
                // constant side means a null permission takes the app-settings branch.
                if (ClickGuard.isClickAllowed() && v != null) {
                    if ("permission_notification".equals(permission.getPermission())) {
                        PermissionJumper.openNotificationSetting(v.getContext());
                    } else {
                        PermissionJumper.openAppPermissionSetting(v.getContext());
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public PermissionItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created on the first call from the parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.adapter_app_permission_setting_item, parent, false);
        return new PermissionItemHolder(view);
    }

    @Override
    public int getItemCount() {
        return permissions == null ? 0 : permissions.size();
    }

    public static class PermissionItemHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView messageView;
        private TextView tipsView;
        private View divider;

        PermissionItemHolder(View itemView) {
            super(itemView);
            // Any of these can be null if the layout lacks that id; onBindViewHolder checks them
            // before use.
            titleView = (TextView) itemView.findViewById(R.id.title);
            messageView = (TextView) itemView.findViewById(R.id.message);
            tipsView = (TextView) itemView.findViewById(R.id.tips);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
