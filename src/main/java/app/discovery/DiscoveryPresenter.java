/*
 * Declares the actions the discovery view forwards to its presenter: loading and retrying, item
 * and layer clicks, and resume and destroy.
 */
package app.discovery;

import androidx.annotation.NonNull;

import com.meizu.store.newhome.discovery.model.bean.DiscoveryLayer;

import app.base.BasePresenter;
import item.LayerItem;

public interface DiscoveryPresenter extends BasePresenter {
    void loadDiscovery();

    void onRetry();

    void onItemClicked(@NonNull DiscoveryLayer layer, @NonNull LayerItem item, int position);

    void onLayerClicked();

    void onResume();

    void onDestroy();
}
