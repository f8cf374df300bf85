/*
 * Screen fragment for a user's points: a two-column grid of check-in info, banner, exchange and
 * recommendation rows under a transparent action bar whose colour and icon theme change as the
 * list scrolls. onCreateView sets up the action bar, then the list with a single POINTS_INFO
 * placeholder row. The first onResume starts the presenter, which pushes data back through
 * showData and updateCheckIn. Row taps and adapter buttons are routed to presenter methods, and
 * exchange and recommendation taps carry positions relative to their section start. pointsData,
 * the adapter, the section decoration and the click listener share one list; onDestroyView stops
 * the presenter, detaches listeners and nulls these references.
 */
package com.meizu.store.screen.points;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.cache.ClickGuard;
import app.cache.RuntimeInitializer;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.net.response.points.PointsAdapterData;
import com.meizu.store.net.response.points.PointsCheckInDate;
import com.meizu.store.net.response.points.PointsGuideSignState;
import com.meizu.store.net.response.points.PointsType;
import com.meizu.store.net.response.points.UserPointsFragmentAdapter;
import com.meizu.store.screen.points.PointsContract.PointsPresenter;
import com.meizu.store.screen.points.PointsContract.PointsView;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.view.menu.MenuItemImpl;
import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UserPointsFragment extends BaseFragment implements PointsView {

    private PointsPresenter presenter;
    private UserPointsFragmentAdapter adapter;
    /**
     * Non-null only between initRecyclerContent and onDestroyView; showData returns early outside
     * that window.
     */
    private List<PointsAdapterData> pointsData;
    private MzRecyclerView recyclerView;
    private MenuItem ruleMenuItem;
    private ActionBar actionBar;
    private View actionBarBottomLine;
    private Runnable updateBottomLineRunnable;

    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;
    private RecyclerView.k scrollListener;
    /**
     * Accumulates minus each vertical scroll delta, so scrolling down makes it negative; only its
     * absolute value is used.
     */
    private int scrollOffset;
    private int searchBarHeight;
    /**
     * Both stay -1 until showData reads them from the decoration, and a negative start makes taps
     * in that section do nothing.
     */
    private int recommendSectionStart = -1;
    private int exchangeSectionStart = -1;

    private View rootView;
    private PointsItemDecoration sectionDecoration;
    private PointsCheckInDate checkInData;
    /**
     * Guards presenter.start() so it runs once per fragment instance, not on every resume.
     */
    private boolean presenterStarted;
    private MzRecyclerView.j itemClickListener;

    private ColorStateList normalMenuTint;
    private ColorStateList selectedMenuTint;

    /**
     * Stored with its alpha byte cleared, with zero meaning not yet read, so updateHeaderAlpha can
     * add its own alpha.
     */
    private int defaultBgColor;
    private int currentBgColor;

    /**
     * Both start false, so the first updateActionBarStyle(true) applies the light style and the
     * selected menu tint.
     */
    private boolean lightTheme;
    private boolean menuTintSelected;

    @Nullable
    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((PointsPresenter) presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter must be bound through setPresenter or bindPresenter before resume; if it
        // is not, start waits for a later resume.
        if (null != presenter && !presenterStarted) {
            presenterStarted = true;
            presenter.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.setOnItemClickListener(null);
            recyclerView.b(scrollListener);
        }
        if(actionBarBottomLine!=null) {
            // Drops the pending bottom-line runnable before its fields are nulled below.
            actionBarBottomLine.removeCallbacks(updateBottomLineRunnable);
        }
        if (null != presenter) {
            presenter.stop();
        }
        // The list is emptied before the adapter is destroyed; after showData it is the list the
        // presenter supplied.
        if (pointsData != null) {
            pointsData.clear();
        }
        if (adapter != null) {
            adapter.destroy();
        }

        normalMenuTint = null;
        selectedMenuTint = null;
        rootView = null;
        actionBar = null;
        presenter = null;
        ruleMenuItem = null;
        recyclerView = null;
        scrollListener = null;
        actionBarBottomLine = null;
        updateBottomLineRunnable = null;
        pointsData = null;
        itemClickListener = null;
        adapter = null;
        primaryClickListener = null;
        secondaryClickListener = null;
        sectionDecoration = null;
        checkInData = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_points_layout, container, false);
        // The action bar is set up before the list, whose scroll callbacks read actionBar.
        initActionBar();
        initRecyclerView(rootView);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (null == inflater) {
            return;
        }

        inflater.inflate(R.menu.menu_item_text, menu);
        // The rule entry is taken to be the menu's first item.
        ruleMenuItem = menu.getItem(0);
        if (ruleMenuItem == null) {
            return;
        }
        ruleMenuItem.setTitle(R.string.points_rule);

        // The item's own tint is captured once, before updateActionBarStyle replaces it, so the
        // dark style can restore it.
        if(normalMenuTint==null){
            normalMenuTint=((MenuItemImpl)ruleMenuItem).g();
        }
        updateActionBarStyle(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the rule item with a bound presenter reaches onRuleClick; the event is still passed
        // to the superclass.
        if (item != null && item.getItemId() == R.id.menu_text && presenter != null) {
            // ClickGuard suppresses rapid repeated taps.
            if (ClickGuard.canClick()) {
                presenter.onRuleClick();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void updateCheckIn(long points, int checkInDays) {
        // Nothing changes before showData has supplied check-in data; the cached object is updated
        // in place and the adapter rebinds from it.
        if (null == checkInData) {
            return;
        }

        checkInData.setTotal(points);
        PointsGuideSignState guideState = checkInData.getStateData();
        if (guideState == null) {
            return;
        }

        guideState.setTodaySigned(true);
        guideState.setContinuous(checkInDays);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showData(PointsCheckInDate checkInDate, List<PointsAdapterData> pointsAdapterData) {

        // A null list means the view is gone or not built yet, so late presenter results are
        // dropped.
        if (null == pointsData) {
            return;
        }

        pointsData.clear();

        // The old list is emptied and then replaced by the presenter's list, which the adapter
        // also receives.
        pointsData = pointsAdapterData;

        if (null != adapter) {
            adapter.setData(pointsData);
        }

        checkInData = checkInDate;

        if (recyclerView != null) {
            // The decoration is rebuilt from the new list because section starts depend on its
            // contents, and the starts used for click mapping are read from it.
            recyclerView.b(sectionDecoration);

            sectionDecoration = new PointsItemDecoration(pointsData, 2,
                    getResources().getDimensionPixelSize(R.dimen.points_spacing), getResources().getColor(R.color.flyme8_default_bg));
            exchangeSectionStart = sectionDecoration.getExchangeSectionStart();
            recommendSectionStart = sectionDecoration.getRecommendSectionStart();
            recyclerView.a(sectionDecoration);
            // A fresh item click listener is made on each showData call.
            createItemClickListener();
            recyclerView.setOnItemClickListener(itemClickListener);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void bindPresenter(PointsPresenter presenter) {
        this.presenter = presenter;
    }

    private void initActionBar() {
        // Only a BaseActivity host gets action bar styling; without an action bar, only the status
        // bar style is set.
        if (!(getActivity() instanceof BaseActivity)) {
            return;
        }
        actionBar = ((BaseActivity)getActivity()).getSupportActionBar();
        if (actionBar == null) {
            RuntimeInitializer.setStatusBarStyle(getActivity(), false, true);
            return;
        }
        if(defaultBgColor==0){
            // Masking with 0x00ffffff keeps the red, green and blue bytes, so an alpha of 128
            // later yields 0x80 in the top byte.
            defaultBgColor=getResources().getColor(R.color.mz_background_light)&0x00ffffff;
            currentBgColor=defaultBgColor;
        }

        if(selectedMenuTint==null){
            selectedMenuTint=getResources().getColorStateList(R.color.text_color_state_list);
        }

        actionBar.d(true);
        actionBar.b(true);
        actionBar.e(true);
        actionBar.a(R.string.points_title);
        // The bar itself stays transparent; the scroll-driven colour goes to the host through
        // updateStatusBar.
        actionBar.a(new ColorDrawable(Color.TRANSPARENT));
        updateActionBarStyle(true);
    }

    private void updateActionBarStyle(boolean lightTheme){
        if(actionBar==null){
            return;
        }
        // Status bar style, back icon and title colour change only when the theme flips: light
        // uses the light back icon and a white title, and dark uses the dark icon and the action
        // bar title colour.
        if(this.lightTheme!=lightTheme) {
            this.lightTheme=lightTheme;
            RuntimeInitializer.setStatusBarStyle(getActivity(), !lightTheme, true);
            actionBar.d(lightTheme ? R.drawable.mz_titlebar_ic_back_light : R.drawable.mz_titlebar_ic_back_dark);
            actionBar.g(lightTheme ? getResources().getColor(R.color.white) : getResources().getColor(R.color.mz_action_bar_title_color));
        }
        if(ruleMenuItem instanceof MenuItemImpl) {
            // The menu tint has its own latch: light applies selectedMenuTint, and dark restores
            // the captured normal tint.
            if (menuTintSelected != lightTheme) {
                menuTintSelected = lightTheme;
                ((MenuItemImpl) ruleMenuItem).z(lightTheme? selectedMenuTint:normalMenuTint);
            }
        }
    }

    private void initBottomLine(View rootView) {
        if(rootView==null){
            return;
        }
        actionBarBottomLine = rootView.findViewById(R.id.actionbar_bottom_line);
        if(actionBarBottomLine==null){
            return;
        }

        // Sets the line's top margin to actionBar.c() and only acts on RelativeLayout parameters;
        // it is posted to the line so it runs later on the UI thread rather than during
        // onCreateView.
        updateBottomLineRunnable=new Runnable() {
            @Override
            public void run() {
                if(actionBar==null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams=actionBarBottomLine.getLayoutParams();
                if(!(layoutParams instanceof RelativeLayout.LayoutParams)) {
                    return;
                }
                ((RelativeLayout.LayoutParams)layoutParams).topMargin=actionBar.c();
                actionBarBottomLine.setLayoutParams(layoutParams);
            }
        };

        actionBarBottomLine.post(updateBottomLineRunnable);
    }

    private void initRecyclerView(View rootView) {
        if (null == rootView) {
            return;
        }

        initBottomLine(rootView);

        recyclerView = rootView.findViewById(R.id.recyclerview_content);

        initRecyclerContent();
    }

    private void createItemClickListener() {
        itemClickListener = new MzRecyclerView.j() {
            @Override
            public void a(RecyclerView parent, View view, int position, long id) {

                // Positions index pointsData directly, so the list must match the adapter's rows.
                if (null == pointsData || null == presenter) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                PointsAdapterData adapterData = pointsData.get(position);
                if (adapterData == null) {
                    return;
                }
                PointsType type = adapterData.getType();
                if (type == null) {
                    return;
                }

                // The guard is consulted only after the row and type checks pass.
                if (!ClickGuard.canClick()) {
                    return;
                }

                switch (type) {
                    case POINTS_RECOMMEND_VIEW:
                        if(recommendSectionStart<0){
                            break;
                        }
                        if (null != presenter) {
                            // The index is section-relative: with recommendations starting at 5, a
                            // tap at 7 reports 2.
                            presenter.onRecommendClick(position - recommendSectionStart);
                        }
                        break;
                    case POINTS_EXCHANGE_VIEW:
                        if(exchangeSectionStart<0){
                            break;
                        }
                        if (null != presenter) {
                            presenter.onExchangeClick(position - exchangeSectionStart);
                        }
                        break;
                        case POINTS_BANNER:
                            if (null != presenter) {
                                // Banner taps carry no position.
                                presenter.onBannerClick();
                            }
                            break;
                    default:
                        break;
                }
            }
        };
    }

    private void initRecyclerContent() {

        Activity activity = getActivity();

        if (null == recyclerView || null == activity) {
            return;
        }

        searchBarHeight = getResources().getDimensionPixelSize(R.dimen.home_search_bar_height);

        // Starts with one POINTS_INFO row so the info header shows before presenter data arrives.
        pointsData = new ArrayList<>();

        //default view
        pointsData.add(new PointsAdapterData(null, PointsType.POINTS_INFO));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.b(1);

        gridLayoutManager.a(new GridLayoutManager.b() {
            @Override
            public int a(int position) {

                if (null == pointsData) {
                    return 2;
                }

                PointsAdapterData data = pointsData.get(position);
                if (data == null) {
                    return 2;
                }
                // Exchange, recommendation and empty rows take one of two columns; all other rows,
                // and any missing data, take the full width.
                return isClickableType(data.getType()) ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // This first decoration sees only the placeholder row; showData replaces it.
        sectionDecoration = new PointsItemDecoration(pointsData, 2,
                getResources().getDimensionPixelSize(R.dimen.points_spacing), getResources().getColor(R.color.flyme8_default_bg));
        recyclerView.a(sectionDecoration);

        //adapter click listener
        primaryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.canClick()) {
                    return;
                }

                if (null == presenter) {
                    return;
                }
                // The primary adapter action checks in and the secondary listener below calls
                // onDetailClick; both pass ClickGuard first and do nothing once the presenter is
                // gone.
                presenter.onCheckInClick();
            }
        };

        secondaryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.canClick()) {
                    return;
                }

                if (null == presenter) {
                    return;
                }
                presenter.onDetailClick();
            }
        };

        //create adapter instance
        adapter = new UserPointsFragmentAdapter(pointsData, activity.getApplicationContext(),
                getStatusBarHeight(), primaryClickListener, secondaryClickListener);
        // The adapter gets the same list object as pointsData, plus the status bar height.
        recyclerView.setAdapter(adapter);

        scrollListener = new RecyclerView.k() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                super.a(recyclerView, newState);
            }

            @Override
            public void a(RecyclerView recyclerView, int dx, int dy) {
                super.a(recyclerView, dx, dy);
                // Example: scrolling 120 pixels down and then 20 back up leaves scrollOffset at
                // -100; the bottom line shows until the offset returns to exactly 0.
                scrollOffset -= dy;
                updateHeaderAlpha(scrollOffset, searchBarHeight);
                if(actionBarBottomLine!=null){
                    actionBarBottomLine.setVisibility(Math.abs(scrollOffset)==0?View.INVISIBLE:View.VISIBLE);
                }
            }
        };
        recyclerView.a(scrollListener);

    }

    /**
     * Passed to the adapter once, at creation.
     */
    private int getStatusBarHeight() {
        return RuntimeInitializer.getStatusBarHeight(getActivity());
    }

    /**
     * These types also decide the one-column span in the span lookup.
     */
    private boolean isClickableType(PointsType type) {
        if (null == type) {
            return false;
        }
        return PointsType.POINTS_EXCHANGE_VIEW == type ||
                PointsType.POINTS_RECOMMEND_VIEW == type ||
                PointsType.POINTS_EMPTY_VIEW == type;
    }

    private void updateHeaderAlpha(int offset, int maxOffset) {
        if (actionBar == null) {
            return;
        }
        // Example with a 200-pixel search bar height: offset -100 gives ratio 0.5, still the light
        // style, and alpha 127; offset -160 gives 0.8, which switches to the dark style; beyond
        // 200 the ratio stays at 1.
        float ratio = Math.abs(offset) * 1.0f / maxOffset;
        if(1.0f< ratio){
            ratio=1.0f;
        }
        updateActionBarStyle(ratio<0.7f);
        int alpha = (int) (ratio * 255f);
        // Alpha goes in the top byte over the stored colour, and the host is updated only when
        // this combined value changes.
        int color = alpha << 24 | defaultBgColor;
        if (currentBgColor!=color) {
            currentBgColor=color;
            actionBar.a(new ColorDrawable(Color.TRANSPARENT));
            updateStatusBar(color);
        }
    }

    private void updateStatusBar(int color) {
        // Hosts other than PointsActivity get no background colour.
        FragmentActivity activity = getActivity();
        if (activity instanceof PointsActivity) {
            ((PointsActivity) activity).setToolbarBackground(color);
        }
    }
}
