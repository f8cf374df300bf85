package com.meizu.store.newhome.discovery.model.bean;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.List;

/**
 * A layer of the discovery page: its title, how its items show (200 grid, 201 articles, 202
 * summary cards) and where its "more" link leads.
 */
@Keep
public class DiscoveryLayer {
    private String layerName;
    private int showTitle;
    private int showType;
    private int operateType;
    private HashMap<String, String> param;
    private List<DiscoveryItem> items;

    public String getLayerName() {
        return layerName;
    }

    public int getShowTitle() {
        return showTitle;
    }

    public int getShowType() {
        return showType;
    }

    public int getOperateType() {
        return operateType;
    }

    public HashMap<String, String> getParam() {
        return param;
    }

    public List<DiscoveryItem> getItems() {
        return items;
    }
}
