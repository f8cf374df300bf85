/*
 * View side of the sub-category screen: shows the flattened category list, an error or a loading
 * state, and reports through isActive whether it may still be updated.
 */
package app.category.subcategory;

import androidx.annotation.NonNull;

import com.meizu.store.newhome.category.subCategory.model.bean.AbstractCategoryBean;
import com.meizu.store.widget.LoadingView;

import app.base.BaseView;

import java.util.List;

public interface SubCategoryView extends BaseView<SubCategoryPresenter> {
    void showCategories(List<AbstractCategoryBean> dataList);
    void showError();
    boolean isActive();

    void setLoadingState(@NonNull LoadingView.LoadingState state);
}
