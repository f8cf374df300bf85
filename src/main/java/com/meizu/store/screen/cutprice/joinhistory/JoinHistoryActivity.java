/*
 * Shows the user's cut-price join history as a pull-to-refresh list that loads further pages as
 * the user scrolls. onCreate sets up the action bar and views first, then creates the presenter
 * and calls start, so the first results reach an adapter that already exists. The activity is the
 * view the presenter drives through showItems, showLoading and showLoadingState, and it is the
 * click listener the adapter calls. Pull-to-refresh and the loading view's retry both ask for a
 * refresh, reaching the end asks for the next page, and item clicks go to the presenter.
 */
package com.meizu.store.screen.cutprice.joinhistory;

import contract.HistoryPresenter;
import contract.JoinHistoryView;

import listener.CutPriceItemClickListener;

import refresh.OnPullRefreshListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.bean.BaseBean;
import com.meizu.store.bean.cutprice.CutPriceGoodsBean;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.LoadingView.LoadingState;

import flyme.support.v7.app.ActionBar;

import java.util.List;

public class JoinHistoryActivity extends BaseActivity implements JoinHistoryView, CutPriceItemClickListener {

    private LoadingView loadingView;
    private JoinHistoryAdapter adapter;
    private PtrPullRefreshLayout refreshLayout;
    /**
     * Assigned in onCreate only after initViews; the listeners set up there read this field when
     * they fire, so it must be set before any refresh, scroll or retry can happen.
     */
    private HistoryPresenter presenter;

    private void initViews() {
        loadingView = findViewById(R.id.loadingview_join_history);
        refreshLayout = findViewById(R.id.pullrefresh_join_history);
        RecyclerView recyclerView = findViewById(R.id.recycleview_join_history);
        adapter = new JoinHistoryAdapter(this, this);
        // The pull-refresh listener is attached inside this block too, so without a list view
        // neither refresh nor paging is wired up.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            refreshLayout.setOnPullRefreshListener(new OnPullRefreshListener() {
                @Override
                public void onPullGetData() {
                    presenter.loadData(true);
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Direction of the most recent scroll delta, kept between callbacks so the idle
                // check can tell a scroll toward the end from a bounce back.
                boolean scrollingDown = false;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Checked only when scrolling settles, so a fling that ends on the last item
                    // asks for one page, not one per scroll event.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // load the next page once the last item is fully shown after scrolling down
                        if (layoutManager.findLastCompletelyVisibleItemPosition() ==
                                layoutManager.getItemCount() - 1 && scrollingDown) {
                            presenter.loadData(false);
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A positive dy means the content moved toward its end; a zero or negative
                    // delta clears the flag.
                    scrollingDown = dy > 0 ? true : false;
                }
            });
        }
    }

    private void initActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.C(getResources().getString(R.string.join_history));
            actionBar.r(true);
        }
    }

    @Override
    public boolean isActive() {
        // The presenter's response callbacks check this and drop results once the activity is
        // finishing.
        return !isFinishing();
    }

    @Override
    public void showItems(List<BaseBean> items) {
        adapter.setData(items);
        refreshLayout.x();
        // Hides the spinner that loadData started for a first page.
        showLoading(false);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoadingState(LoadingState state) {
        loadingView.showState(state, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from an error or no-network state reloads from the first page.
                presenter.loadData(true);
            }
        });
    }

    @Override
    public void showLoading(boolean need) {
        if (need) loadingView.startLoading();
        else loadingView.stopLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_history);
        initActionBar();
        initViews();
        presenter = new JoinHistoryPresenter(this);
        presenter.start();
    }

    @Override
    public void onItemClick(CutPriceGoodsBean bean, int position) {
        presenter.openDetail(bean, position);
    }
}
