/*
 * Declares what the category screen calls on its presenter: start and close, paging, tab and rank
 * clicks, sorting, stock and attribute filters, item clicks and the empty result. CategoryView is
 * typed on it through BaseView.
 */
package app.category;

import com.meizu.store.bean.category.CategoryBaseBean;
import com.meizu.store.net.response.category.categoryproduct.NewCateProductResponse;

/**
 * What the category product list asks of its presenter.
 */
public interface CategoryContract {
    void start();
    void close();
    void showTitle();
    void loadMore();
    void onTabSelected(boolean isSelected);
    void resetFilters();
    void onRankTabClick();
    void onShowCategoryPanel();
    void toggleSort();
    void clearStockFilter();
    void onStockFilterChanged(boolean onlyInStock);
    void onFilterClick();
    void onItemClick(CategoryBaseBean bean);
    void showEmptyResult(NewCateProductResponse response);
}
