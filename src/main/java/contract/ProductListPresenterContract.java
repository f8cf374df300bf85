package contract;

import com.meizu.store.bean.productlist.ProductListItemBean;

/**
 * Presenter side of the product list screen.
 */
public interface ProductListPresenterContract {
    void start();

    void onVisibleChanged(boolean isVisibleToUser);

    void displayTitle();

    void onRetry();

    void openDetail(ProductListItemBean itemBean);
}
