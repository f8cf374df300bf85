package com.meizu.store.newhome.discovery.model.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The discovery page: its layers from top to bottom.
 */
@Keep
public class DiscoveryBean {
    private List<DiscoveryLayer> layers;

    public List<DiscoveryLayer> getLayers() {
        return layers;
    }
}
