package item;

import androidx.annotation.NonNull;

import com.meizu.store.newhome.discovery.model.bean.DiscoveryLayer;

/**
 * One row of the discovery list, made from a layer; type is the row's view type (0 title, 1 grid,
 * 2 article, 3 summary card).
 */
public abstract class LayerItem {
    @NonNull
    public final DiscoveryLayer layer;
    private final int type;

    protected LayerItem(@NonNull DiscoveryLayer layer, int type) {
        this.layer = layer;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
