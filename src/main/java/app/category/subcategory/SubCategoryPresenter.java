/*
 * Contract for the sub-category screen's presenter: load a category, handle item taps and retry
 * after a failed load.
 */
package app.category.subcategory;

import com.meizu.store.newhome.category.model.bean.SubCategoryItemBean;
import com.meizu.store.newhome.category.subCategory.model.bean.AbstractCategoryBean;

public interface SubCategoryPresenter {
    void loadCategory(SubCategoryItemBean categoryItemBean);
    void onItemClick(AbstractCategoryBean categoryItemBean);

    void retry();
}
