/*
 * Declares what the category presenter calls on its screen: loading and empty states, the title,
 * the product list, category and filter panel data, the tab and sort indicators, refresh and the
 * filter popup. The presenter reaches the hosting FragmentActivity through getActivity.
 */
package app.category;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseView;

import com.meizu.store.bean.category.CategoryBaseBean;
import com.meizu.store.bean.category.SelectCategoryBean;
import com.meizu.store.bean.category.categoryselect.CateSelectAttributeBean;
import com.meizu.store.widget.category.select.CateSelectConfigLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The category product list screen, as its presenter drives it.
 */
public interface CategoryView extends BaseView<CategoryContract> {
    FragmentActivity getActivity();
    /**
     * Reports whether the view is attached; callers can test it before calling the other methods.
     */
    boolean isViewAttached();
    boolean onBackPressed();
    boolean isFilterShowing();
    void showLoading();
    void hideLoading();
    void showEmptyState();
    void setActionBarTitle2(String title);
    void setProductListData(ArrayList<CategoryBaseBean> list);
    void setCategoryData(SelectCategoryBean category, String title);
    void setFilterLoading();
    /**
     * select maps Integer keys to String values alongside the attribute list; state is passed
     * through as given.
     */
    void setFilterData(boolean state, SelectCategoryBean category, List<CateSelectAttributeBean> attribute, Map<Integer, String> select);
    void setSelectListener(CateSelectConfigLayout.ItemClickListener listener);
    void showTabOne();
    void showTabTwo();
    void updateSortArrow(boolean desc);
    void setTabThreeSelected(boolean selected);
    void hideFilterIndicator();
    void toggleFilterState();
    void setRefreshing(boolean flag);
    /**
     * dismissFilterPopup closes the popup, while toggleFilterState and hideFilterIndicator only
     * change the filter's indicator state.
     */
    void dismissFilterPopup();
    void reloadData();
}
