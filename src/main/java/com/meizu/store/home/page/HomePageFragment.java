/*
 * Runs the home page screen as the view half of a presenter contract. It inflates a layout that
 * holds a pull-to-refresh container, a loading view and a vertical list of floors. Pulls, item
 * clicks and retry clicks on the loading view go to the presenter, and the presenter pushes back
 * floor lists, loading states and the end of a refresh. The presenter sits in one field that every
 * callback reads. It must be bound through setPresenter or bindPresenter before the view is
 * created if start is to run. The view fields stay null until onCreateView, so the show and hide
 * methods do nothing before then.
 */
package com.meizu.store.home.page;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.ptrpullrefreshlayout.listener.OnPullGetDataListener;
import com.meizu.store.R;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.home.page.controller.PageController;
import com.meizu.store.net.bean.FloorBean;
import com.meizu.store.home.page.model.ItemClickInfo;
import com.meizu.store.widget.LoadingView;

import java.util.List;

public class HomePageFragment extends BaseFragment implements HomePageContract.View {

    private HomePageAdapter adapter;
    private PtrPullRefreshLayout pullRefreshLayout;
    private LoadingView loadingView;
    /**
     * Set only through bindPresenter, and setPresenter also routes through it. getPageController
     * and getPresenter hand out this same object.
     */
    private HomePageContract.Presenter presenter;

    public HomePageFragment() {
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Accepts Object and casts it, so an argument that is not a HomePageContract.Presenter
        // throws ClassCastException here rather than later.
        bindPresenter((HomePageContract.Presenter) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        pullRefreshLayout = (PtrPullRefreshLayout) view.findViewById(R.id.pull_to_refresh);
        loadingView = (LoadingView) view.findViewById(R.id.loading);

        // A pull gesture asks for a refresh with the flags false, true, the reverse of the retry
        // click in showError.
        pullRefreshLayout.setPullGetDataListener(new OnPullGetDataListener() {
            @Override
            public void onPullGetData() {
                //refresh
                presenter.refresh(false, true);
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        recyclerView.addItemDecoration(new HomeItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Clicks are dropped while no presenter is bound, so the adapter can exist before binding.
        adapter = new HomePageAdapter(new OnItemClickListener() {
            @Override
            public void onItemClick(FloorBean floorData, ItemClickInfo clickInfo) {
                if (presenter != null) {
                    presenter.handleItemClick(floorData, clickInfo);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // start runs only here, so a presenter bound after the view exists is never started by
        // this fragment.
        if (presenter != null) {
            presenter.start();
        }
        return view;
    }

    @Override
    public boolean isViewAttached() {
        // Reports whether the fragment is added to an activity, not whether onCreateView has run,
        // so the view fields may still be null while this returns true.
        return isAdded();
    }

    @Override
    public void showItems(List<FloorBean> dataset) {
        if (adapter != null) {
            // Passes the list with the flag true.
            adapter.setData(dataset, true);
        }
    }

    @Override
    public void stopRefresh() {
        if (pullRefreshLayout != null) {
            // Completes only a refresh that is in progress, so calling this after a load the pull
            // gesture did not start has no effect.
            if (pullRefreshLayout.isRefreshing()) {
                pullRefreshLayout.refreshComplete();
            }
        }
    }

    public void bindPresenter(HomePageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /** The controller bound to this page; only page controllers bind here. */
    public PageController getPageController() {
        // Casts the bound presenter, so a presenter that is not a PageController throws
        // ClassCastException, and with none bound this returns null.
        return (PageController) presenter;
    }

    public HomePageContract.Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.startLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    @Override
    public void showError(LoadingView.LoadingState status) {
        if (loadingView != null) {
            // The retry click on an error state asks for a refresh with the flags true, false.
            loadingView.showState(status, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.refresh(true, false);
                }
            });
        }
    }

    @Override
    public void showNoNetwork() {
        if (loadingView != null) {
            loadingView.showState(LoadingView.LoadingState.NO_NETWORK, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onNoNetworkClick();
                }
            });
        }
    }

    @Override
    public void loadData(boolean isUserAction, boolean isCacheOnly) {
        // Forwards both flags unchanged and does nothing while no presenter is bound.
        if (presenter != null) {
            presenter.requestData(isUserAction, isCacheOnly);
        }
    }
}
