/*
 * View contract that the presenter drives to switch between the loading, empty, error and
 * sub-category list states, and to ask whether loading is currently showing.
 */
package category.subcategory.mvp;

import androidx.annotation.NonNull;

import com.meizu.store.newhome.category.model.bean.SubCategoryItemBean;
import com.meizu.store.widget.LoadingView;

import java.util.List;

import app.base.BaseView;

public interface SubCategoryView extends BaseView<SubCategoryPresenter> {

    /**
     * The loading state passed in must not be null.
     */
    void setRetryListener(@NonNull LoadingView.LoadingState loadingState);

    void showSubCategories(List<SubCategoryItemBean> subCategoryBeanList);

    void showEmpty();

    boolean isLoading();

    void showLoading();

    void showError();
}
