/*
 * Calls the favourites presenter makes back on its screen: taking the presenter, whether it is
 * attached, its activity, and showing loading, data, empty and no-network states, edit mode and
 * the selected count.
 */
package contract;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meizu.store.favorite.model.bean.FavoriteItemBean;

import java.util.List;

/**
 * View side of the favourites screen.
 */
public interface FavoriteViewContract {
    void setPresenter(@NonNull FavoritePresenterContract presenter);

    boolean isAttached();

    Activity getActivity();

    void showLoading();

    void hideLoading();

    void showData(List<FavoriteItemBean> data);

    void showEmpty();

    void showNoNetwork();

    void showEditMode();

    void hideEditMode();

    void showSelectedCount(int count);
}
