/*
 * Shows a scene's item list in a pull-to-refresh RecyclerView and drives the host SceneActivity's
 * bars from the scroll position. Vertical scrolling of the list adds up in scrollOffset, which
 * applyScrollAlpha turns into a status bar alpha, a dark or light status bar with a matching back
 * icon, and the overlay's visibility. The refresh layout's own pull offset separately hides or
 * shows the toolbar. Loading, no-network and error states appear in a LoadingView whose retry
 * clicks call the presenter, and adapter item clicks also go to the presenter. setPresenter must
 * run before onActivityCreated, which calls start().
 */
package com.meizu.store.newhome.scene;

import app.cache.RuntimeInitializer;

import app.cache.DensityUtil;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.newhome.home.HomeRecyclerViewAdapter;
import com.meizu.store.newhome.scene.model.bean.SceneBean;
import com.meizu.store.newhome2.bean.BaseItemBean;
import com.meizu.store.widget.LoadingView;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.Toolbar;

import refresh.OnPullRefreshListener;
import refresh.OnScrollOffsetListener;

import app.newhome.action.ItemActionListener;

import contract.ScenePresenterContract;
import contract.SceneViewContract;

import lifecycle.ActivityChecker;

public class SceneFragment extends BaseFragment implements SceneViewContract {


    private ActionBar actionBar;
    /**
     * Reapplied in onResume, so the screen comes back with the last status bar mode chosen by
     * scrolling or pulling.
     */
    private boolean darkMode; //之前的statusBar模式
    private int currentBarColor;
    private int baseBarColor;
    private HomeRecyclerViewAdapter adapter;
    private View rootView;

    private  RecyclerView recyclerView;


    private LoadingView loadingView;

    private ScenePresenterContract presenter;
    private PtrPullRefreshLayout refreshLayout;

    private int lastOffset;
    private int scrollOffset;
    private boolean headerPinned;
    /**
     * The fraction |offset| / maxOffset, capped at 1, sets the bar's alpha and switches to dark
     * mode once it reaches 0.5; a pinned header forces the full value. For example, with maxOffset
     * 120 and offset -60 the fraction is 0.5, so dark mode turns on and the alpha byte is 127
     * (0x7F).
     */
    private void applyScrollAlpha(int offset, int maxOffset) {
        if (headerPinned) {
            offset = maxOffset;
        }
        if (actionBar != null) {
            float zoom = Math.abs(offset) * 1.0f / maxOffset;
            zoom = zoom > 1.0f ? 1.0f : zoom;
            //statusBar变化
            boolean darkStatus = zoom >= 0.5f;
            // The status bar mode, back icon and title color are pushed only when the fraction
            // crosses 0.5, not on every scrolled pixel.
            if (darkMode != darkStatus) {
                darkMode = darkStatus;
                RuntimeInitializer.setStatusBarDarkMode(getActivity(), darkStatus);
                int resId = darkStatus ? R.drawable.ic_back_black : R.drawable.ic_back_white;
                actionBar.x(resId);
                //调整state color
                int colorId = darkStatus ? R.color.flyme_black : R.color.mz_titlebar_title_uxip6;
                int color = getResources().getColor(colorId);
                actionBar.D(color);
            }

            //color变化;
            int color = ((int) (zoom * 255)) << 24 | baseBarColor;
            if (currentBarColor != color) {
                currentBarColor = color;
                setActivityBarColor(color);
            }
        }

        //设置overlay
        int offsetAbs = Math.abs(offset);
        // The overlay is hidden only while the list sits exactly at its starting offset of zero.
        setActivityOverlayVisibility(offsetAbs == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private OnPullRefreshListener onPullRefreshListener = new OnPullRefreshListener() {//数据下拉刷新
        @Override
        public void onPullGetData() {
            presenter.requestData(false, true);
        }
    };

    /**
     * 更新toolbar的显示状态
     */
    private void updateToolbarVisibility(int offset) {
        if (actionBar == null) {
            return;
        }
        Toolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }
        // Repeated offsets are dropped. Any non-zero offset hides the toolbar and turns on the
        // dark status bar, and a return to zero shows it again in light mode; while it is hidden,
        // further non-zero offsets change nothing.
        if (lastOffset == offset) {
            return;
        }
        lastOffset = offset;

        if (Math.abs(offset) > 0) {
            if (View.GONE == toolbar.getVisibility()) {
                return;
            }
            darkMode = true;
            toolbar.setVisibility(View.GONE);
            RuntimeInitializer.setStatusBarDarkMode(getActivity(), darkMode);
        } else {
            darkMode = false;
            toolbar.setVisibility(View.VISIBLE);
            RuntimeInitializer.setStatusBarDarkMode(getActivity(), darkMode);
        }
    }

    /**
     * 获取 Toolbar
     */
    private Toolbar getToolbar() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof SceneActivity)) {
            return null;
        }
        return ((SceneActivity) activity).getToolbar();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter field must already be set, which the ScenePresenter constructor does
        // through setPresenter when the activity creates it.
        presenter.start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scene, container, false);
        initViews();
        initActionBar();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // With actionBar cleared, applyScrollAlpha, updateToolbarVisibility and showSceneInfo skip
        // their action bar work after the view is gone.
        actionBar = null;
    }

    @Override
    public void setPresenter(@NonNull ScenePresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return ActivityChecker.isAlive(getActivity());
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.startLoading();
        }
    }

    @Override
    public void showNoNetwork() {
        if (loadingView != null) {
            loadingView.showState(LoadingView.LoadingState.NO_NETWORK, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whether this re-requests data or opens the Wi-Fi settings depends on the
                    // presenter's connectivity check.
                    presenter.retry();
                }
            });
        }
    }

    @Override
    public void showLoadState(@NonNull LoadingView.LoadingState state) {
        if (loadingView != null) {
            loadingView.showState(state, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counted as an initial load, so the loading indicator shows again if the
                    // fragment is still active.
                    presenter.requestData(true, false);
                }
            });
        }
    }


    private void initViews() {
        if (rootView == null) {
            return;
        }
        refreshLayout = (PtrPullRefreshLayout) rootView.findViewById(R.id.acc_refresh_layout);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        refreshLayout.setPullGetDataListener(onPullRefreshListener);

        // The action bar height is the scroll distance over which the bar goes from transparent to
        // opaque.
        final int maxOffset = getResources().getDimensionPixelSize(R.dimen.action_bar_height);

        refreshLayout.setScrollOffsetListener(new OnScrollOffsetListener() {
            @Override
            public void onScrollOffset(int offset) {
                updateToolbarVisibility(offset);
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.home_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when the list scrolls toward later items, so scrollOffset grows
                // negative as the user moves down; later steps use only its absolute value.
                scrollOffset -= dy;
                applyScrollAlpha(scrollOffset, maxOffset);
            }
        });


        adapter = new HomeRecyclerViewAdapter(new ItemActionListener() {
            @Override
            public void handleItemClick(BaseItemBean itemBean, int parentId, int childId) {
                if (presenter != null) {
                    presenter.onItemClick(itemBean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置ActionBar
     */
    private void initActionBar() {
        if (getActivity() != null) {
            actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        }
        applyActionBarStyle();
    }

    /**
     * 设置ActionBar背景效果
     */

    private void applyActionBarStyle() {
        if (actionBar == null || getActivity() == null) {
            return;
        }
        // The alpha byte is masked off, so the bar starts fully transparent and applyScrollAlpha
        // can supply the alpha later.
        baseBarColor = getResources().getColor(R.color.fragment_activity_overlay_color) & 0x00ffffff;
        setActivityBarColor(baseBarColor);

        actionBar.t(false);
        actionBar.u(false);
        actionBar.v(true);
        actionBar.r(true);
        actionBar.s(false);
    }

    /**
     * 设置背景透明度
     */
    private void setActivityBarColor(int colorValue) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SceneActivity) {
            ((SceneActivity) activity).setStatusBarColor(colorValue);
        }
    }

    /**
     * 设置overlay的显示状态
     */
    private void setActivityOverlayVisibility(int visibility) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SceneActivity) {
            ((SceneActivity) activity).setOverlayVisibility(visibility);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the mode recorded in darkMode each time the fragment resumes.
        RuntimeInitializer.updateStatusBarDarkMode(getActivity(), darkMode, true);
    }

    @Override
    public void showSceneInfo(SceneBean sceneBean) {
        // Nothing is applied when the action bar is gone or no scene was parsed; sceneName is the
        // text handed to the action bar.
        if (actionBar != null && sceneBean!=null) {
            actionBar.x(R.drawable.ic_back_black);
            actionBar.D(getResources().getColor(R.color.mz_titlebar_title_uxip6));
            actionBar.C(sceneBean.sceneName);
        }


    }

    /**
     * Gives only adapter position 0 a 90 dp top gap, converted to pixels for the current density.
     * It leaves the offsets untouched when the fragment has no context.
     */
    private RecyclerView.ItemDecoration topSpaceDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            int position = parent.getChildAdapterPosition(view);
            //只给第一项顶部加间距
            if (position == 0) {
                outRect.top = DensityUtil.dp2px(context, 90.0);
            } else {
                outRect.top = 0;
            }
        }
    };

}
