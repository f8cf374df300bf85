/*
 * Represents a title-bar row of type 0 for a layer, holding the text to show and whether the
 * "more" link appears. buildItems fills both through the setters after construction, so without
 * them the title is null and the link stays hidden.
 */
package com.meizu.store.newhome.discovery.model.adapter;

import androidx.annotation.NonNull;

import com.meizu.store.newhome.discovery.model.bean.DiscoveryLayer;

import item.LayerItem;

public class TitleItem extends LayerItem {

    private String title;
    private boolean showMore;

    TitleItem(@NonNull DiscoveryLayer layer) {
        super(layer, 0);
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowMore() {
        return showMore;
    }

    /**
     * DiscoveryAdapter sets this to true when the layer's operateType is nonzero.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "[" + "title:" + title + ", showMore:" + showMore + "]";
    }
}
