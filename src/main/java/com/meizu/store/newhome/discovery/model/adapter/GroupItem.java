/*
 * Represents a single grid row of type 1 that holds one layer's whole item list, and
 * DiscoveryAdapter shows at most its first four entries. The list reference is stored as passed,
 * so its entries can be null.
 */
package com.meizu.store.newhome.discovery.model.adapter;

import androidx.annotation.NonNull;

import com.meizu.store.newhome.discovery.model.bean.DiscoveryItem;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryLayer;

import java.util.List;

import item.LayerItem;

public class GroupItem extends LayerItem {

    @NonNull
    private final List<DiscoveryItem> items;

    GroupItem(@NonNull DiscoveryLayer layer, @NonNull List<DiscoveryItem> items) {
        super(layer, 1);
        this.items = items;
    }

    @NonNull
    public List<DiscoveryItem> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "[" + "items:" + items + "]";
    }
}
