/*
 * Represents one article of a layer as a list row of type 2, which matches the article layout case
 * in DiscoveryAdapter.onCreateViewHolder. The constructor reads author, view count, view text and
 * top flag out of the item's string content map. A missing or non-integer value leaves views at 0
 * and isTop false; missing text fields stay null.
 */
package com.meizu.store.newhome.discovery.model.adapter;

import androidx.annotation.NonNull;

import com.meizu.store.newhome.discovery.model.bean.DiscoveryItem;
import com.meizu.store.newhome.discovery.model.bean.DiscoveryLayer;

import java.util.HashMap;

import item.LayerItem;

public class ArticleItem2 extends LayerItem {

    private String author;
    private int views;
    private String viewText;
    private boolean isTop;
    @NonNull
    private final DiscoveryItem item;
    private final int position;

    /**
     * The index is the item's position in its layer's item list, and DiscoveryAdapter reports it
     * back on click.
     */
    ArticleItem2(@NonNull DiscoveryLayer layer, @NonNull DiscoveryItem item, int index) {
        super(layer, 2);
        this.item = item;
        this.position = index;
        final HashMap<String, String> content = item.getContent();
        // When the content map is null, every field keeps its default: null text, 0 views, false
        // isTop.
        if (content != null) {
            this.author = content.get("author");
            try {
                // parseInt throws on null or on non-integer text such as "1.2k", and the empty
                // catch keeps views at 0; "1200" gives 1200.
                views = Integer.parseInt(content.get("views"));
            } catch (Exception ignored) {
            }
            this.viewText = content.get("viewText");
            try {
                // Only text that parses to 1, such as "1" or "01", makes this true; "0", "true" or
                // a missing key leave it false.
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

    public String getViewText() {
        return viewText;
    }

    public int getViews() {
        return views;
    }

    @Override
    public String toString() {
        return "[" + "discoveryItem:" + item + ", author:" + author + ", viewers:" + views + ", viewText:" + viewText + ", isTop:" + isTop + "]";
    }
}
