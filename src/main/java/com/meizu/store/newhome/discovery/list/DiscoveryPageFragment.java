/*
 * Shows one category's articles in a vertical RecyclerView and implements the page view contract
 * for the presenter passed to setPresenter. Creating the view calls the presenter's onResume,
 * which either loads the first page or replays the cached items. Destroying the view calls onPause
 * to drop pending requests. Reaching the last fully visible item after a downward scroll asks the
 * presenter for the next page, and item taps are forwarded to it.
 */
package com.meizu.store.newhome.discovery.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import article.Article;
import lifecycle.ActivityChecker;
import j5.PagePresenterContract;
import j5.PageViewContract;

import com.meizu.store.R;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.newhome.discovery.list.model.adapter.DiscoveryPageAdapter;
import com.meizu.store.widget.LoadingView;

import java.util.List;

public class DiscoveryPageFragment extends BaseFragment implements PageViewContract {

    private PagePresenterContract presenter;
    private DiscoveryPageAdapter adapter;
    private LoadingView loadingView;

    @Override
    public boolean isActive() {
        // Requires both a live host activity and an attached fragment, so presenter callbacks that
        // arrive after detachment are ignored.
        return ActivityChecker.check(getActivity()) && isAdded();
    }

    @Override
    public void showItems(@NonNull List<Article> items) {
        // Appends rather than replaces. Each new page is added below the earlier ones, and a
        // rebuilt view gets a fresh adapter, so replayed items are not doubled.
        adapter.appendItems(items);

    }

    @Override
    public void showLoading() {
        if (loadingView != null) loadingView.startLoading();
    }

    @Override
    public void showNoNetwork() {
        if (loadingView != null) {
            loadingView.showState(LoadingView.LoadingState.NO_NETWORK, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onRetry();
                }
            });//开启重试
        }
    }

    @Override
    public void showLoadingError(@NonNull final LoadingView.LoadingState loadingState) {
        if (loadingView != null) {
            loadingView.showState(loadingState, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries by asking the presenter for page 0, without a connectivity check.
                    presenter.fetchPage(0);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) loadingView.stopLoading();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery_page, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new DiscoveryPageAdapter(new DiscoveryPageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(@NonNull Article article, int position) {
                if (presenter != null) presenter.onItemClick(article, position);
            }
        });
        recyclerView.setAdapter(adapter);
        // Requests the next page when scrolling stops at the end of the list, but only if the last
        // movement was downward.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // true when the latest scroll moved the content downwards
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (presenter != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Fires only when scrolling has stopped with the last item fully visible; with
                    // 10 items, findLastCompletelyVisibleItemPosition must return 9. An empty list
                    // gives -1 on both sides and also matches, so scrolledDown is what prevents a
                    // request there.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        if (scrolledDown) {
                            presenter.loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the last onScrolled delta is kept, so a final upward drag at the bottom
                // suppresses the load.
                scrolledDown = dy > 0;
            }
        });
        // The adapter builds the presenter right after it gets the fragment, so the presenter is
        // usually set before the view exists. Its onResume then either loads or replays the stored
        // items into this new adapter.
        if (presenter != null) presenter.onResume();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending requests when the view goes stops replies from reaching a discarded
        // adapter. The presenter keeps its items for the next onCreateView.
        if (presenter != null) presenter.onPause();
    }

    @Override
    public void setPresenter(@NonNull PagePresenterContract presenter) {
        this.presenter = presenter;
    }
}
