/*
 * Shows a category's product list together with three tabs: ranking, a sort toggle that flips an
 * arrow, and a filter popup with reset and confirm dialogs plus a stock switch. A CategoryContract
 * presenter injected through setPresenter drives all data. The fragment forwards clicks to it and
 * receives lists, titles and tab states back through the CategoryView methods. onCreateView must
 * build the adapter before the views and needs the presenter already set, because it calls
 * showTitle and start. The popup exists only after the filter tab is first tapped, so most popup
 * updates are skipped until then. onDestroyView closes the presenter and drops every view
 * reference.
 */
package com.meizu.store.screen.newcategory.catenew;

import app.cache.ClickGuard;
import app.cache.StringUtils;
import app.cache.TextSizeUtil;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.common.widget.Switch;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.bean.category.CategoryBaseBean;
import com.meizu.store.bean.category.SelectCategoryBean;
import com.meizu.store.bean.category.categoryselect.CateSelectAttributeBean;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.screen.newcategory.catenew.adapter.CategoryProductListAdapter;
import com.meizu.store.screen.newcategory.catenew.adapter.CategoryTitleAdapter;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.category.select.CateSelectConfigLayout;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.category.CategoryContract;
import app.category.CategoryView;
import app.category.DialogBuilder;
import listener.CategoryClickListener;
import util.ScreenUtil;

/**
 * C品类页面
 */
public class NewCateProductListFragment extends BaseFragment
        implements CategoryView, CategoryClickListener, View.OnClickListener {
    /**
     * Must be set before onCreateView runs. It is nulled in onDestroyView, which is why the dialog
     * and popup callbacks check it.
     */
    private CategoryContract presenter;
    private ActionBar actionBar;
    private LoadingView loadingView;
    /**
     * Created in showFilterPopup, and a new one is made on each tap of the filter tab. Until then
     * every method that touches it returns or skips early.
     */
    private CateSelectDialog popup;
    private CategoryProductListAdapter productAdapter;
    private CategoryTitleAdapter titleAdapter;

    private RecyclerView productList;
    private View headerView;
    private TextView tabOne;
    private TextView tabTwo;
    private View tabOneContainer;
    private View tabTwoContainer;
    private ImageView sortArrow;
    private View filterContainer;
    private TextView tabThree;
    private DialogBuilder resetDialog;
    private DialogBuilder confirmDialog;
    /**
     * Set true by setFilterLoading and false by setCategoryData. It is read only when a new popup
     * is constructed.
     */
    private boolean filterEnabled;
    /**
     * Stored by setFilterData so that a popup opened later starts with the same switch state.
     */
    private boolean attributeSelected;
    /**
     * Holds the running negative sum of vertical scroll deltas. Zero means the list is back at its
     * starting position.
     */
    private int scrollOffset;

    private int getScreenWidth() {
        return ScreenUtil.getScreenWidth(getActivity());
    }


    /**
     * Passes the screen width and the fixed value 48 to TextSizeUtil for all given tabs at once.
     */
    private void layoutTabs(TextView... textViews) {
        TextSizeUtil.adjustTextSize(getScreenWidth(), 48, textViews);
    }

    /**
     * productAdapter must already exist because it is attached here. titleAdapter is created empty
     * before presenter.showTitle so the presenter's callbacks have an adapter to fill.
     */
    private void initViews(View root) {
        headerView = root.findViewById(R.id.he_layout);
        productList = root.findViewById(R.id.product_list);
        productList.setLayoutManager(new LinearLayoutManager(getContext()));
        productList.setAdapter(productAdapter);
        loadingView = root.findViewById(R.id.loading_view);
        titleAdapter = new CategoryTitleAdapter(getContext(), null);

        tabOneContainer = root.findViewById(R.id.tab_1_layout);
        tabTwoContainer = root.findViewById(R.id.tab_2_layout);
        tabOne = root.findViewById(R.id.tab_1);
        // Tab one starts selected and bold, matching the state that showTabOne restores.
        tabOne.setSelected(true);
        if (tabOne != null && tabOne.getPaint() != null) {
            tabOne.getPaint().setFakeBoldText(true);
        }
        tabTwo = root.findViewById(R.id.tab_2);
        tabThree = root.findViewById(R.id.tab_3);

        sortArrow = root.findViewById(R.id.arrow_iv);
        filterContainer = root.findViewById(R.id.tab_3_layout);
        presenter.showTitle();
        if (isNightMode()) {
            // In night mode the arrow is tinted white. updateSortArrow clears this tint again.
            sortArrow.setColorFilter(0xFFFFFFFF);
        }
        layoutTabs(tabOne, tabTwo, tabThree);
    }

    private void setListeners() {
        tabOneContainer.setOnClickListener(this);
        filterContainer.setOnClickListener(this);
        tabTwoContainer.setOnClickListener(this);
        productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers whether the last scroll delta was positive, so that a settle at the bottom
            // after an upward fling does not trigger loadMore.
            boolean scrollingDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The cast relies on the LinearLayoutManager set in initViews. Example: with 20
                // items, the last fully visible position 19 equals 20 - 1, so a downward scroll
                // that settles loads the next page.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // load the next page once the list settles on its last item after scrolling down
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (layoutManager.findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1)
                        && scrollingDown) {
                    presenter.loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollingDown = dy > 0;
                // Example: scrolling down 30 and then up 30 moves the offset from -30 back to 0,
                // which hides the header again.
                scrollOffset -= dy;
                if (headerView != null) {
                    headerView.setVisibility(Math.abs(scrollOffset) == 0 ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
    }

    private int getSpanWidth() {
        return ScreenUtil.getScreenWidth(getActivity());
    }

    private void initAdapter() {
        // The adapter receives the full screen width from getSpanWidth and this fragment as its
        // click listener.
        productAdapter = new CategoryProductListAdapter(getContext(), getSpanWidth(), this);
    }

    private void initActionBar() {
        if (getActivity() != null) {
            // Assumes the host is a BaseActivity. When the fragment is detached or the host has no
            // action bar, actionBar stays null, and setActionBarTitle2 checks for that.
            actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        }
        if (actionBar == null) {
            return;
        }
        actionBar.t(false);
        actionBar.u(false);
        actionBar.v(true);
        actionBar.r(true);
        actionBar.s(false);
        actionBar.C("");
    }

    private boolean hasActiveFilter() {
        // True while the title adapter is not in its limited state.
        return !titleAdapter.isLimited();
    }

    private void showFilterPopup() {
        if (getActivity() == null)
            return;
        // The reset button clears all filters and the stock filter, then puts the "all" title back
        // into the popup.
        resetDialog = DialogBuilder.create(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (dialog instanceof AlertDialog) {
                    ((AlertDialog) dialog).setButton(which, "", (DialogInterface.OnClickListener) null);
                }
                if (presenter == null) {
                    return;
                }
                presenter.resetFilters();
                presenter.clearStockFilter();
                updateTitle(getResources().getString(R.string.category_title_all));
            }
        });
        confirmDialog = DialogBuilder.create(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (dialog instanceof AlertDialog) {
                    ((AlertDialog) dialog).setButton(which, "", (DialogInterface.OnClickListener) null);
                }
                if (presenter == null) {
                    return;
                }
                presenter.onShowCategoryPanel();
            }
        });
        popup = new CateSelectDialog(getActivity(), filterEnabled, attributeSelected,
                titleAdapter, resetDialog, confirmDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ClickGuard rejects are dropped. Only a Switch forwards its checked
                // state as the stock filter.
                if (!ClickGuard.isAllowed()) {
                    return;
                }

                if (presenter == null) {
                    return;
                }
                if (v instanceof Switch) {
                    presenter.onStockFilterChanged(((Switch) v).isChecked());
                }
            }
        });
        // Both dialogs show the same popup dialog view.
        resetDialog.setView(popup.getDialog());
        confirmDialog.setView(popup.getDialog());
        if (presenter != null) {
            // Tells the presenter the filter tab is now active after the popup is built.
            presenter.onTabSelected(true);
        }
    }

    @Override
    public void showTabOne() {
        if (isNightMode()) {
            sortArrow.setColorFilter(0xFFFFFFFF);
        }
        sortArrow.setImageResource(R.drawable.ic_arrow_down_blue);
        if (tabOne != null) {
            tabOne.setSelected(true);
        }
        if (tabOne != null && tabOne.getPaint() != null) {
            tabOne.getPaint().setFakeBoldText(true);
        }
        if (tabTwo != null) {
            tabTwo.setSelected(false);
        }
        if (tabTwo != null && tabTwo.getPaint() != null) {
            tabTwo.getPaint().setFakeBoldText(false);
        }

    }

    public void updateTitle(String title) {
        if (popup == null) {
            return;
        }
        // The given title is kept only when the popup already shows a non-empty value. Example: a
        // current value of "" makes the popup show category_title_all whatever title is passed.
        title = StringUtils.isNotEmpty(popup.getValueText()) ? title : getResources()
                .getString(R.string.category_title_all);
        popup.setValueText(title);
    }

    @Override
    public void setPresenter(CategoryContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hideFilterIndicator() {
        //隐藏筛选图标
        if (popup != null) {
            popup.setSwitchChecked(false);
        }
        setTabThreeSelected(false);

    }

    @Override
    public void setFilterLoading() {
        filterEnabled = true;
        if (popup != null) {
            popup.setExtraVisibility(View.GONE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateCategoryData(SelectCategoryBean category,
                                   List<CateSelectAttributeBean> attribute, Map<Integer, String> select) {

        if (popup != null) {
            popup.setSubtitle(getResources().getString(R.string.config_category_title));
        }

        // The title list is filled only once, when it is still empty. Later calls leave the
        // existing items and only refresh the popup's attribute selection.
        if ((titleAdapter.getItems() == null || titleAdapter.getItems().size() == 0)
                && category != null && category.getSub() != null) {
            titleAdapter.setData(category.getSub(), false);
            titleAdapter.notifyDataSetChanged();
        }
        if (popup != null) {
            popup.setSelectData(attribute, select);
        }

    }

    @Override
    public void onItemClick(CategoryBaseBean category) {
        presenter.onItemClick(category);
    }

    @Override
    public void showTabTwo() {
        if (tabOne != null) {
            tabOne.setSelected(false);
        }
        if (tabOne != null && tabOne.getPaint() != null) {
            tabOne.getPaint().setFakeBoldText(false);
        }
        if (tabTwo != null) {
            tabTwo.setSelected(true);
        }
        if (tabTwo != null && tabTwo.getPaint() != null) {
            tabTwo.getPaint().setFakeBoldText(true);
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setCategoryData(SelectCategoryBean category, String title) {
        filterEnabled = false;
        if (popup == null) {
            return;
        }
        popup.setExtraVisibility(View.VISIBLE);
        if (category != null) {
            // Six or fewer subcategories hide the value text. INVISIBLE keeps its space in the
            // layout.
            if (category.getSub() != null && category.getSub().size() <= 6) {
                popup.setValueVisibility(View.INVISIBLE);
            }
            title = StringUtils.isNotEmpty(popup.getValueText()) ? title : getResources()
                    .getString(R.string.category_title_all);
            popup.setValueText(title);
            // The title list is cleared and refilled from category.getSub(), unlike
            // updateCategoryData, which fills it only when empty.
            titleAdapter.clear();
            if (category.getSub() != null) {
                titleAdapter.setData(category.getSub(), false);
            }

            // The loop overrides the title set above. Example: subcategories [A, B(selected), C]
            // show B's text, and with no selection or no subcategories the "all" string is shown.
            for (int i = 0; ; i++) {
                if (category.getSub() == null || i >= category.getSub().size()) {
                    popup.setValueText(getResources().getString(R.string.category_title_all));
                    break;
                }
                if (category.getSub().get(i).isSelected()) {
                    popup.setValueText(category.getSub().get(i).getText());
                    break;
                }
            }
        }
        // Runs even when category is null, so a cleared adapter is redrawn.
        titleAdapter.notifyDataSetChanged();
    }

    @Override
    public void toggleFilterState() {
        if (popup == null) {
            return;
        }
        // Flips the popup switch, then mirrors the new state on tab three as its selection and
        // bold text.
        popup.setSwitchChecked(!popup.isSwitchChecked());
        if (tabThree != null) {
            tabThree.setSelected(popup.isSwitchChecked());
        }
        if (tabThree != null && tabThree.getPaint() != null) {
            tabThree.getPaint().setFakeBoldText(popup.isSwitchChecked());
        }
    }

    @Override
    public void setRefreshing(boolean flag) {

    }

    @Override
    public boolean isFilterShowing() {
        // False before the popup exists.
        return popup != null && popup.isSwitchChecked();
    }

    @Override
    public boolean isViewAttached() {
        return isAdded();
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void setSelectListener(CateSelectConfigLayout.ItemClickListener listener) {
        if (titleAdapter != null) {
            titleAdapter.setItemClickListener(listener);
        }

        if (popup != null) {
            popup.setItemClickListener(listener);
        }
    }

    @Override
    public boolean onBackPressed() {
        // While the popup panel is visible, the presenter handles the back press and the event is
        // consumed.
        if (popup != null && popup.isPanelVisible()) {
            presenter.onShowCategoryPanel();
            return true;
        }
        return false;
    }

    @Override
    public void dismissFilterPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public void showEmptyState() {
        // The empty state's retry click restarts the presenter.
        loadingView.showState(LoadingView.LoadingState.LOADING_EMPTY, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.start();
            }
        });
        presenter.showEmptyResult(null);
    }

    @Override
    public void hideLoading() {
        loadingView.hideLoading();
    }

    @Override
    public void setActionBarTitle2(String title2) {
        // Empty titles are ignored, so the action bar keeps its previous text.
        if (StringUtils.isNotEmpty(title2) && actionBar != null) {
            actionBar.C(title2);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_3_layout:
                showFilterPopup();
                break;
            case R.id.tab_1_layout:
                presenter.onRankTabClick();
                break;
            case R.id.tab_2_layout:
                presenter.toggleSort();
                break;
            // The two dialog buttons share this listener: cancel returns to the category panel,
            // and yes applies the filter and then sends the current switch state.
            case R.id.dialog_layout_btn_cancel:
                presenter.onShowCategoryPanel();
                break;
            case R.id.dialog_layout_btn_yes:
                if (presenter != null && popup != null) {
                    presenter.onFilterClick();
                    presenter.onStockFilterChanged(popup.isSwitchChecked());
                }
                break;
            case R.id.table2_title_no:
                if (getContext() == null) {
                    break;
                }
                Drawable drawable;
                // Draws the arrow from the current state and then flips it. Example: when limited
                // is true, the down arrow is drawn and then setLimited(false) expands the list.
                // When limited is false, the up arrow is drawn and the list becomes limited.
                if (hasActiveFilter()) {
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_expand_arrow_up);
                    if (drawable == null) {
                        break;
                    }
                    // Bounds are set to the drawable's minimum size before it goes to the popup.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    if (popup != null) {
                        popup.setValueDrawable(drawable);
                    }
                } else {
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_expand_arrow_down);
                    if (drawable == null) {
                        break;
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    if (popup != null) {
                        popup.setValueDrawable(drawable);
                    }
                }
                titleAdapter.setLimited(hasActiveFilter());
                titleAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: adapter, views, listeners and action bar all exist before presenter.start
        // can push data to them.
        View root = inflater.inflate(R.layout.fragment_category_new, container, false);
        initAdapter();
        initViews(root);
        setListeners();
        initActionBar();
        presenter.start();
        return root;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is closed before its reference is dropped. Later dialog callbacks then see
        // null and return.
        if (presenter != null) {
            presenter.close();
            presenter = null;
        }
        if (popup != null) {
            // The popup and the loading view are released before being dropped. The remaining
            // views and adapters are nulled so that late calls hit their null checks.
            popup.release();
            popup = null;
        }
        actionBar = null;
        if (loadingView != null) {
            loadingView.release();
            loadingView = null;
        }
        productAdapter = null;

        titleAdapter = null;
        filterContainer = null;
        productList = null;
        tabOne = null;
        tabTwo = null;
        tabThree = null;
        tabOneContainer = null;
        tabTwoContainer = null;
        sortArrow = null;
        resetDialog = null;
        confirmDialog = null;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setProductListData(ArrayList<CategoryBaseBean> category) {
        // Calls that arrive after onDestroyView are ignored here because both references are null
        // then.
        if (productAdapter == null || productList == null) {
            return;
        }
        productAdapter.setData(category, false);
        productAdapter.notifyDataSetChanged();
        // The list is made non-focusable after each data update.
        productList.setFocusable(false);
    }

    @Override
    public void updateSortArrow(boolean desc) {
        // Clears the night-mode tint set in initViews. Descending order shows the up arrow and
        // ascending the down arrow.
        sortArrow.clearColorFilter();
        if (desc) {
            sortArrow.setImageResource(R.drawable.ic_arrow_up_black);
        } else {
            sortArrow.setImageResource(R.drawable.ic_arrow_down_black);
        }
    }

    @Override
    public void setFilterData(boolean state, SelectCategoryBean category,
                              List<CateSelectAttributeBean> attribute, Map<Integer, String> select) {
        // Stored even without a popup, so that the next popup is created with this switch state.
        attributeSelected = state;
        if (popup != null) {
            popup.setSwitchCheckedWithPanel(state);
        }
        updateCategoryData(category, attribute, select);
    }

    @Override
    public void reloadData() {
        setRefreshing(true);
    }

    @Override
    public void setTabThreeSelected(boolean selected) {
        // Tab three's selection and bold text always change together, as in toggleFilterState.
        if (tabThree != null) {
            tabThree.setSelected(selected);
        }
        if (tabThree != null && tabThree.getPaint() != null) {
            tabThree.getPaint().setFakeBoldText(selected);
        }
    }
}
