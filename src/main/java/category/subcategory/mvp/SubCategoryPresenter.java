package category.subcategory.mvp;

import mvp.BasePresenter;

/**
 * Presenter contract for the sub-category screen, paired with SubCategoryView.
 */
public interface SubCategoryPresenter extends BasePresenter {

    void postTask(Runnable runnable);

    void loadData();

    void search(CharSequence query);

}
