/*
 * Keeps the ProductFragment it was constructed with in a public final field for the tab-selection
 * role.
 */
package product.detail;

import com.meizu.store.screen.detail.product.ProductFragment;
import com.meizu.store.screen.detail.product.view.DetailTab;

public final class ProductTabListener implements DetailTab.TabSelectable {
    public final ProductFragment fragment;

    public ProductTabListener(ProductFragment fragment) {
        this.fragment = fragment;
    }
}
