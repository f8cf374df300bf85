/*
 * Actions the favourites screen sends to its presenter: refreshing, retrying and paging, edit mode
 * and the selection count, deleting the given items, opening one, and disposing.
 */
package contract;

import com.meizu.store.favorite.model.bean.FavoriteItemBean;

import java.util.List;

/**
 * Presenter side of the favourites screen.
 */
public interface FavoritePresenterContract {
    void refresh();

    void retry();

    void loadMore();

    void toggleEditMode();

    void showSelectionCount(int count);

    void deleteSelected(List<FavoriteItemBean> data);

    void openDetail(FavoriteItemBean bean);

    void dispose();
}
