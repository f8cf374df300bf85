/*
 * Shows the user's favorites as the view side of FavoriteContract: clicks, scrolls and dialog
 * confirmations go to the presenter, and the presenter drives the screen back through the show,
 * hide and edit-mode methods. FavoriteAdapter holds the list, the edit flag and the row selection,
 * and the selection queries only read from it. onCreateView builds the views in a fixed order, and
 * presenter.start runs on every onResume, so setPresenter must have been called before the
 * fragment resumes. Deletion goes through a bottom popup that dims the host window while it is
 * shown.
 */
package com.meizu.store.screen.favorite;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.bean.favorite.FavoriteBean;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.widget.LoadingView;

import flyme.support.v7.app.ActionBar;

import java.util.List;

public class FavoriteFragment extends BaseFragment implements FavoriteContract.View {

    private RecyclerView favoriteList;
    private LoadingView loadingView;
    private FavoriteAdapter adapter;
    private FavoriteContract.Presenter presenter;
    /**
     * Lives in the favorite_edit layout rather than the root view, and is assigned only inside the
     * non-null action-bar branch of initViews.
     */
    private TextView editButton;
    private View emptyTip, deleteView;
    /**
     * Created in initListeners; until then showDeleteDialog does nothing.
     */
    private DeleteDialog deleteDialog;

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void setPresenter(FavoriteContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void showNoNetwork() {
        // Hides the edit toggle and switches loadingView to its no-network state; tapping that
        // state calls presenter.onRetry.
        editButton.setVisibility(View.GONE);
        loadingView.show(LoadingView.State.NO_NETWORK, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRetry();
            }
        });
    }

    @Override
    public void showFavorites(List<FavoriteBean> favorites) {
        // Swaps the adapter's data and rebinds every row; loadingView is left untouched here.
        emptyTip.setVisibility(View.GONE);
        favoriteList.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        adapter.setFavorites(favorites);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyTip() {
        // Hides loadingView by visibility rather than through hide(), and also hides the edit
        // toggle, so an empty list offers no edit mode.
        loadingView.setVisibility(View.GONE);
        favoriteList.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        emptyTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void enterEditMode() {
        // The adapter flag, the delete bar and the button's finish label change together; the full
        // rebind makes every visible row redraw for edit mode.
        adapter.setEditMode(true);
        deleteView.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        editButton.setText(R.string.finish);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void exitEditMode() {
        // Mirror of enterEditMode: the edit toggle stays visible and goes back to the edit label.
        adapter.setEditMode(false);
        deleteView.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        editButton.setText(R.string.edit);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isAllSelected() {
        return adapter.isAllSelected();
    }

    @Override
    public int getSelectedCount() {
        return adapter.getSelectedCount();
    }

    @Override
    public List<FavoriteBean> getFavorites() {
        // Despite the method name, returns only the rows currently selected in the adapter, not
        // every favorite.
        return adapter.getSelectedFavorites();
    }

    @Override
    public void showDeleteDialog(int count) {
        // Dims the host window to alpha 0.5 with FLAG_DIM_BEHIND, fills the tip with the count as
        // text (count 3 becomes "3"), and anchors the popup at the bottom center of the fragment's
        // root view; the dismiss listener restores alpha but leaves the flag set.
        if (deleteDialog != null) {
            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
            layoutParams.alpha = 0.5f;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getActivity().getWindow().setAttributes(layoutParams);
            deleteDialog.setMessage(getString(R.string.delete_favorite_tip, String.valueOf(count)));
            deleteDialog.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorite_list, container, false);
        // Order matters: initViews attaches the adapter made by initAdapter, and initListeners
        // uses the views found by initViews.
        initAdapter();
        initViews(rootView);
        initListeners();
        return rootView;
    }

    private void initAdapter() {
        // Row clicks go unchanged to presenter.onItemClick.
        adapter = new FavoriteAdapter(getContext(), new FavoriteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FavoriteBean favorite) {
                presenter.onItemClick(favorite);
            }
        });
    }

    private void initViews(View rootView) {
        // The host must be a BaseActivity; when it has no action bar, editButton stays null.
        BaseActivity homeActivity = (BaseActivity) getActivity();
        ActionBar actionBar = homeActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.d(true);
            actionBar.b(true);
            actionBar.e(true);
            actionBar.b(R.string.my_favorite);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.favorite_edit, null);
            actionBar.a(v);
            editButton = v.findViewById(R.id.edit);
        }
        emptyTip = rootView.findViewById(R.id.empty_tip);
        loadingView = rootView.findViewById(R.id.loading_layout);
        favoriteList = rootView.findViewById(R.id.favorite_list);
        favoriteList.setAdapter(adapter);
        deleteView = rootView.findViewById(R.id.delete_view);
    }

    private void initListeners() {
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onEditClick();
            }
        });

        // The scroll listener below casts this layout manager to LinearLayoutManager, so it must
        // stay linear.
        favoriteList.setLayoutManager(new LinearLayoutManager(getContext()));
        favoriteList.addItemDecoration(new FavoriteDividerDecoration(getContext()));
        // load the next page once a downward scroll stops at the last item
        favoriteList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the latest scroll delta; loadMore is allowed only when the last
            // movement was downward.
            boolean scrolledDown = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 20 items, the idle check needs position 19 fully visible and a
                // positive final delta; stopping at 19 after scrolling up does nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1) &&
                        scrolledDown) {
                    presenter.loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Overwritten on every callback, so only the last movement before idle counts, and
                // a zero delta counts as not down.
                scrolledDown = dy > 0;
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDeleteClick();
            }
        });

        deleteDialog = new DeleteDialog(getContext(), new DeleteDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                // presenter.onConfirmDelete runs before the dismiss, and the dismiss then fires
                // the listener below that restores window alpha.
                presenter.onConfirmDelete();
                deleteDialog.dismiss();
            }
        });

        deleteDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the alpha that showDeleteDialog set to 0.5 back to 1; FLAG_DIM_BEHIND is
                // not cleared.
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getActivity().getWindow().setAttributes(layoutParams);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, including returns from other screens.
        presenter.start();
    }
}
