/*
 * Presenter contract for the sub-category screen: loading data, searching and posting runnables.
 */
package category.subcategory.mvp;

import app.base.BasePresenter;

public interface SubCategoryPresenter extends BasePresenter {

    void postTask(Runnable runnable);

    void loadData();

    void search(CharSequence query);

}
