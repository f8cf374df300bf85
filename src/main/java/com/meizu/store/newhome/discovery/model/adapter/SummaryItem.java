/*
 * Represents one layer item as a summary-card row of type 3, matching the card layout case in
 * DiscoveryAdapter.onCreateViewHolder. The constructor reads author, view count, view text,
 * summary and top flag from the item's string content map. A missing or non-integer number leaves
 * views at 0 and isTop false; missing text fields stay null.
 */
package com.meizu.store.newhome.discovery.model.adapter;

import androidx.annotation.NonNull;

import com.meizu.store.newhome.discovery.model.bean.DiscoveryItem;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryLayer;

import java.util.HashMap;

import item.LayerItem;

public class SummaryItem extends LayerItem {

    private String author;
    private int views;
    private String viewText;
    private String summary;
    private boolean isTop;
    @NonNull
    private final DiscoveryItem item;
    private final int position;

    SummaryItem(@NonNull DiscoveryLayer layer, @NonNull DiscoveryItem item, int index) {
        super(layer, 3);
        this.item = item;
        // The index is the item's position in its layer's item list, and it is reported back on
        // click.
        this.position = index;
        final HashMap<String, String> content = item.getContent();
        // When the content map is null, every field keeps its default value.
        if (content != null) {
            this.author = content.get("author");
            try {
                // "1200" parses to 1200, while null or text such as "1.2k" throws and the catch
                // keeps 0.
                views = Integer.parseInt(content.get("views"));
            } catch (Exception ignored) {
            }
            this.viewText = content.get("viewText");
            this.summary = content.get("summary");
            try {
                // Only text that parses to 1, such as "1" or "01", sets this true; anything else
                // leaves it false, and the card's badge then stays hidden.
                isTop = 1 == Integer.parseInt(content.get("isTop"));
            } catch (Exception ignored) {
            }
        }
    }

    public String getAuthor() {
        return author;
    }

    @NonNull
    public DiscoveryItem getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }

    public String getSummary() {
        return summary;
    }

    public String getViewText() {
        return viewText;
    }

    public int getViews() {
        return views;
    }

    public boolean isTop() {
        return isTop;
    }

    @Override
    public String toString() {
        return "[" + "discoveryItem:" + item + ", author:" + author + ", viewers:" + views + ", viewText:" + viewText + ", summary:" + summary + ", isTop:" + isTop + "]";
    }
}
