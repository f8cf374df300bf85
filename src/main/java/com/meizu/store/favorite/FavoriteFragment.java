/*
 * Shows the favorites list and carries out the view side of the presenter's contract. It swaps
 * between loading, data, empty and no-network states, keeps the edit menu action in step with
 * them, and owns the adapter, edit bar and delete popup. User actions flow to the presenter: item
 * taps open details, the edit action toggles edit mode, a tap on the edit bar asks for the
 * selection count, and the popup's confirm asks for deletion of the adapter's selected items. The
 * presenter is injected by setPresenter before onResume refreshes, and onPause drops pending
 * requests.
 */
package com.meizu.store.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.util.Preconditions;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.favorite.model.bean.FavoriteItemBean;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.screen.favorite.FavoriteDividerDecoration;
import com.meizu.store.widget.LoadingView;

import contract.FavoritePresenterContract;
import contract.FavoriteViewContract;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.view.menu.MenuItemImpl;

import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class FavoriteFragment extends BaseFragment implements FavoriteViewContract {
  private FavoriteAdapter adapter;
  private RecyclerView recyclerView;
  private FavoritePresenterContract presenter;
  private LoadingView loadingView;
  private View editBar;
  private MenuItem menuItem;
  private FavoritePopupWindow popup;
  private View shadowView;
  private View emptyView;
  /**
   * Running sum of negated vertical scroll deltas, kept across all scrolls; zero means the list is
   * back where it started.
   */
  private int scrollOffset;

  private void setupActionBar() {
    FragmentActivity activity = getActivity();
    if (!(activity instanceof BaseActivity)) return;
    ActionBar actionBar = ((BaseActivity) activity).getSupportActionBar();
    if (actionBar != null) {
      actionBar.u(true);
      actionBar.r(true);
      actionBar.s(true);
      actionBar.B(R.string.favorite_title);
    }
  }

  @Override public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
    setHasOptionsMenu(true);
  }

  @Override public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    if (inflater == null) {
      return;
    }
    inflater.inflate(R.menu.menu_favorite, menu);
    // The edit action is the first entry of menu_favorite; it stays hidden until data or edit mode
    // is shown. Data may have been shown before the menu is created.
    menuItem = menu.getItem(0);
    if (menuItem == null) return;
    menuItem.setVisible(adapter != null && adapter.getItemCount() > 0 && recyclerView.getVisibility() == View.VISIBLE);
    if (menuItem instanceof MenuItemImpl) {
      ((MenuItemImpl) menuItem).z(
          ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.ui_grey_50)));
    }
  }

  @Override public void showData(List<FavoriteItemBean> data) {
    if (menuItem != null) {
      menuItem.setVisible(true);
    }
    // Shows the list and hands the items to the adapter, which also clears any selection.
    emptyView.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
    adapter.setData(data);
  }

  @Override public void setPresenter(@NonNull FavoritePresenterContract presenter) {
    this.presenter = presenter;
  }

  @Override public boolean isAttached() {
    return isAdded();
  }

  @Override public void showLoading() {
    loadingView.showLoading();
  }

  @Override public void hideLoading() {
    loadingView.hideLoading();
  }

  @Override public void onResume() {
    super.onResume();
    // The popup is created in onCreateView; its style is applied here and reset in onPause.
    if (popup != null) {
      popup.applyStyle();
    }
    presenter.refresh();
  }

  @Override public void onPause() {
    super.onPause();
    if (popup != null) {
      popup.resetStyle();
    }
    // Clears pending load and delete requests so no results arrive while paused; onResume reloads
    // from the first page.
    presenter.dispose();
  }

  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    if (item != null && item.getItemId() == R.id.action_edit) {
      if (presenter != null) {
        presenter.toggleEditMode();
      }
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The menu action stays visible and changes its title to serve as the done button.
   */
  @Override public void showEditMode() {
    adapter.setEditMode(true);
    editBar.setVisibility(View.VISIBLE);

    if (menuItem != null) {
      menuItem.setVisible(true);
      menuItem.setTitle(R.string.favorite_complete);
    }
  }

  @Override public void hideEditMode() {
    adapter.setEditMode(false);
    editBar.setVisibility(View.GONE);
    if (menuItem != null) {
      menuItem.setVisible(true);
      menuItem.setTitle(R.string.favorite_edit);
    }
  }

  @Override public void showSelectedCount(int count) {
    final Activity activity = getActivity();
    // Needs the popup, a view to anchor to and the activity's window, so it does nothing before
    // the view exists or after detach.
    if (popup == null || getView() == null || activity == null) return;
    popup.setCountText(getString(R.string.favorite_delete_count, String.valueOf(count)));
    popup.showAtBottom(getView(), activity.getWindow());
  }

  /**
   * when the collection data is null,it should be showed.
   */
  @Override public void showEmpty() {
    // Hides the list and the edit action, then plays the empty-state animation loaded from assets.
    loadingView.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    if (menuItem != null) {
      menuItem.setVisible(false);
    }
    emptyView.setVisibility(View.VISIBLE);
    PAGFile pagFile =
        PAGFile.Load(requireContext().getAssets(), "pag_state_no_collection.pag");
    PAGView view = emptyView.findViewById(R.id.pag_view);
    view.setComposition(pagFile);
    view.play();
  }

  @Override public void showNoNetwork() {
    if (menuItem != null) {
      menuItem.setVisible(false);
    }
    // Hides the edit action and shows the no-network state, whose click handler is passed to the
    // presenter's retry.
    loadingView.showState(LoadingView.LoadingState.NO_NETWORK,
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            presenter.retry();
          }
        });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // An open popup is dismissed along with the view, passing false as is done after a confirm.
    if (popup != null && popup.isShowing()) {
      popup.dismissWithCallbacks(false);
    }
  }

  @Nullable
  @Override public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    Context context = getContext();
    if (context == null) {
      Preconditions.throwWithMessage("context is null");
    }
    View view = inflater.inflate(R.layout.fragment_favorite, container, false);
    setupActionBar();

    emptyView = view.findViewById(R.id.empty_view);
    loadingView = view.findViewById(R.id.loading_view);
    recyclerView = view.findViewById(R.id.recycler_view);
    editBar = view.findViewById(R.id.edit_bar);
    shadowView = view.findViewById(R.id.shadow);

    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.addItemDecoration(new FavoriteDividerDecoration(context));
    // Loads more on scroll only when scrolling has stopped, the last item is fully visible and the
    // last scroll step moved down.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      boolean scrolledDown = false;

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && layoutManager.findLastCompletelyVisibleItemPosition()
            == layoutManager.getItemCount() - 1
            && scrolledDown) {
          presenter.loadMore();
        }
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrolledDown = dy > 0;
        // dy is positive downward, so scrolling 30 down and then 30 back up returns the offset to
        // 0 and hides the shadow; any other net offset shows it.
        scrollOffset -= dy;
        if (shadowView != null) {
          shadowView.setVisibility(Math.abs(scrollOffset) != 0 ? View.VISIBLE : View.INVISIBLE);
        }
      }
    });

    // In normal mode, taps open the item's detail page through the presenter.
    adapter = new FavoriteAdapter(getActivity(), new FavoriteAdapter.OnItemClickListener() {
      @Override public void onItemClick(FavoriteItemBean bean) {
        presenter.openDetail(bean);
      }
    });
    recyclerView.setAdapter(adapter);

    // The presenter only shows the popup when the count is above zero.
    editBar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        presenter.showSelectionCount(adapter.getSelectedCount());
      }
    });

    // On confirm, the adapter's selection is passed to the presenter, which leaves edit mode and
    // deletes those items, and then the popup closes.
    popup = new FavoritePopupWindow(context, new FavoritePopupWindow.OnConfirmListener() {
      @Override public void onConfirm() {
        presenter.deleteSelected(adapter.getSelectedItems());
        popup.dismissWithCallbacks(false);
      }
    });
    return view;
  }
}
