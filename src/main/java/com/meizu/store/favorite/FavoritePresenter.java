/*
 * Drives the favorites screen: loads the user's favorites page by page from the repository for the
 * current store session, keeps the loaded items and tells the view which state to show. Edit mode
 * and deletion also pass through here: the view's selection is matched against the loaded items,
 * edit mode is left, and a delete request removes the matches on success. Loads and deletes finish
 * in subscriptions collected in one CompositeDisposable, which dispose clears, and the view is
 * checked for attachment before each update. Fully loaded lists and deletions are mirrored into
 * FavoriteCache.
 */
package com.meizu.store.favorite;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import base.rx.Response;
import base.util.Preconditions;

import app.favorite.FavoriteCache;

import com.meizu.store.bean.login.StoreSIDBean;
import com.meizu.store.bean.favorite.FavoriteBean;
import com.meizu.store.favorite.model.bean.FavoriteItemBean;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.screen.detail.DetailActivity;

import contract.FavoritePresenterContract;
import contract.FavoriteViewContract;
import data.FavoriteRepository;
import product.detail.ItemType;
import page.PageId;
import app.store.ParamKey;
import app.cache.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoritePresenter implements FavoritePresenterContract {
  @NonNull private final FavoriteViewContract view;
  @NonNull private final FavoriteRepository repository;
  @NonNull private final io.reactivex.disposables.CompositeDisposable disposables;
  private final List<FavoriteItemBean> items;
  private final List<FavoriteItemBean> selectedItems;

  private int totalPages = 0;
  /**
   * Stays -1 until a page response has been applied; refresh resets it so the next response is
   * never filtered out.
   */
  private int currentPage = -1;
  /**
   * When true, a loaded page is appended instead of replacing the items; only refresh sets it back
   * to false.
   */
  private boolean isLoadingMore = false;
  private boolean isEditing = false;

  FavoritePresenter(@NonNull FavoriteViewContract view, @NonNull FavoriteRepository repository) {
    this.view = Preconditions.checkNotNullWithMessage(view, "view cannot be null");
    this.repository =
        Preconditions.checkNotNullWithMessage(repository, "repository cannot be null");
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
    // Registers with the view, which keeps this presenter to forward user actions.
    this.view.setPresenter(this);
    items = new ArrayList<>();
    selectedItems = new ArrayList<>();
  }

  /**
   * Sets edit mode; the view is only updated when the state actually changes.
   */
  private void setEditing(boolean editing) {
    if (isEditing != editing) {
      isEditing = editing;
      if (view.isAttached()) {
        if (isEditing) {
          view.showEditMode();
        } else {
          view.hideEditMode();
        }
      }
    }
  }

  /**
   * Delete items from favorite list.
   */
  private void deleteItems(final List<Integer> ids) {
    if (ids == null || ids.size() == 0) return;
    StoreSIDBean sid = LoginHelper.getStoreSid();
    // With no session, nothing can be deleted and the screen shows as empty.
    if (sid == null) {
      if (view.isAttached()) view.showEmpty();
      return;
    }
    io.reactivex.disposables.Disposable disposable = repository.deleteFavorites(sid.getSession_value(),
        sid.getUid(), ids)
        .subscribe(new Consumer<Response<Void>>() {
          // The response is not inspected. Each item recorded in deleteSelected has its first
          // match by item id removed from the loaded list, and only the ids actually removed are
          // taken out of the cache.
          @Override public void accept(final Response<Void> response) throws Exception {
            List<Integer> deleted = new ArrayList<>();
            for (int m = 0; m < selectedItems.size(); m++) {
              FavoriteItemBean selected = selectedItems.get(m);
              for (int n = 0; n < items.size(); n++) {
                if (items.get(n).getItemId() == selected.getItemId()) {
                  items.remove(n);
                  deleted.add(selected.getItemId());
                  break;
                }
              }
            }
            FavoriteCache.getInstance().removeFavorites(deleted);
            if (view.isAttached()) {
              if (items.size() == 0) {
                view.showEmpty();
              } else {
                view.showData(items);
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(final Throwable throwable) throws Exception {
            // A failed delete leaves the list as it was.
          }
        });

    disposables.add(disposable);
  }

  private void loadPage(int page) {
    StoreSIDBean sid = LoginHelper.getStoreSid();
    if (sid == null) {
      if (view.isAttached()) view.showEmpty();
      return;
    }

    // Asks for 20 items per page.
    io.reactivex.disposables.Disposable disposable = repository.getFavorites(sid.getSession_value(), sid.getUid(), page, 20)
        .filter(new Predicate<FavoriteBean>() {
          @Override public boolean test(final FavoriteBean favoriteBean) throws Exception {
            // Drops a response for the same page number as the last one applied, unless no page
            // has been applied yet.
            return currentPage < 0 || currentPage != favoriteBean.getCurrent();
          }
        })
        .subscribe(new Consumer<FavoriteBean>() {
          @Override public void accept(final FavoriteBean favoriteBean) throws Exception {
            currentPage = favoriteBean.getCurrent();
            totalPages = favoriteBean.getTotalPages();
            if (favoriteBean.getResultList() != null &&
                favoriteBean.getResultList().size() > 0) {
              // A refresh replaces the list, and a load-more appends to it.
              if (!isLoadingMore) {
                items.clear();
              }
              items.addAll(favoriteBean.getResultList());

              if (view.isAttached()) {
                view.hideLoading();
                view.showData(items);
              }

              // When the response's current page equals its total page count, the ids of all
              // loaded items replace the cached favorites.
              if (favoriteBean.getCurrent() == favoriteBean.getTotalPages()) {
                List<Integer> ids = new ArrayList<>();
                for (FavoriteItemBean item : items) {
                  ids.add(item.getItemId());
                }
                FavoriteCache.getInstance().replaceFavorites(ids);
              }
            } else {
              if (view.isAttached()) {
                view.showEmpty();
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(final Throwable throwable) throws Exception {
            // A failed load-more leaves already shown items alone; any other failure shows the
            // empty state.
            if (view.isAttached() && (!isLoadingMore || items.size() == 0)) {
              view.showEmpty();
            }
          }
        });
    disposables.add(disposable);
  }

  @Override public void deleteSelected(List<FavoriteItemBean> data) {
    List<Integer> selected = new ArrayList<>();
    selectedItems.clear();
    // Only items still in the loaded list are kept, so stale or null selections delete nothing.
    if (data != null && data.size() > 0) {
      for (int i = 0; i < data.size(); i++) {
        FavoriteItemBean item = data.get(i);
        for (int j = 0; j < items.size(); j++) {
          if (items.get(j).getItemId() == item.getItemId()) {
            selected.add(item.getItemId());
            selectedItems.add(item);
            break;
          }
        }
      }
    }

    // Edit mode is left even when nothing is deleted.
    setEditing(false);
    if (selected.size() > 0) deleteItems(selected);
  }

  @Override public void retry() {

  }

  @Override public void loadMore() {
    // No load-more happens before the first page or once the last page number has been reached.
    if (currentPage < 0 || currentPage >= totalPages) {
      return;
    }

    // Also blocked in edit mode, because new data reaches the adapter through setData, which
    // clears the selection.
    if (isEditing) return;
    isLoadingMore = true;
    loadPage(currentPage);
  }

  @Override public void refresh() {
    // Without a network only the no-network state is shown, and the loaded items are kept.
    if (NetworkUtils.isNetworkAvailable(view.getActivity())) {
      view.showLoading();
      currentPage = -1;
      isLoadingMore = false;
      loadPage(0);
    } else {
      view.showNoNetwork();
    }
  }

  @Override public void toggleEditMode() {
    setEditing(!isEditing);
  }

  @Override public void dispose() {
    disposables.clear();
  }

  @Override public void showSelectionCount(int count) {
    // A zero count does not open the delete popup.
    if (count > 0) view.showSelectedCount(count);
  }

  @Override public void openDetail(FavoriteItemBean bean) {
    Intent intent = new Intent();
    intent.putExtra("from_page", PageId.appfavorite.toString());
    intent.putExtra("url", bean.getRequest());
    intent.putExtra("title", bean.getTitle());
    // The item id goes into a serializable map stored in the extras under "params".
    HashMap<String, String> params = new HashMap<>();
    params.put(ParamKey.PARAMS_ID.getName(), String.valueOf(bean.getItemId()));
    Bundle b = new Bundle();
    b.putSerializable("params", params);
    intent.putExtras(b);
    intent.putExtra("item_type", ItemType.ITEM.getValue());
    intent.setClass(view.getActivity(), DetailActivity.class);
    view.getActivity().startActivity(intent);
  }
}
