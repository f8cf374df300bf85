/*
 * Shows the shopping cart either as a page inside a pager host or as the content of its own
 * activity, chosen by the "isActivity" argument read in onCreate. onCreateView inflates a shell
 * whose cart body sits in a ViewStub; initLazyViews inflates it, binds listeners and starts the
 * presenter, but only once setPresenter has supplied a presenter. This happens right away in
 * activity mode and on the first visible hint when embedded. The presenter owns the cart data and
 * renders it back through showCartData, showContent, showEmpty and showLoadingState, while taps,
 * pull-to-refresh and menu items are forwarded to it. The editing flag, mirrored into the
 * presenter by setEditMode, decides whether selection and the bottom button serve deletion or
 * checkout.
 */
package com.meizu.store.screen.shoppingcart;

import app.cache.ClickGuard;
import app.cache.NetworkUtils;
import app.cache.RuntimeInitializer;

import callback.CartActionCallback;

import com.meizu.ptrpullrefreshlayout.listener.OnPullGetDataListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.common.widget.AnimCheckBox;
import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.bean.shoppingcart.CartBaseBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartGoodsBean;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.newhome.NewHomeActivity;
import com.meizu.store.widget.LoadingView;
import com.meizu.store.widget.ToastHelper;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.view.menu.MenuItemImpl;

import java.util.ArrayList;

import app.shoppingcart.ShoppingCartContract;
import app.shoppingcart.ShoppingCartPresenter;
import app.shoppingcart.ShoppingCartView;

import page.PageSelectListener;

public class ShoppingCartFragment extends BaseFragment implements ShoppingCartView, CartActionCallback, View.OnClickListener, PageSelectListener {
    /**
     * Set from the arguments in onCreate. When true, edit titles go to the ActionTitleHost
     * activity instead of editMenuItem, back finishes the activity, and the login tip is never
     * shown.
     */
    public boolean isActivity = false;
    private View rootView;
    private ShoppingCartContract presenter;
    private ViewStub viewStub;
    /**
     * Consumed by the first updateLoginTip call, which only clears it.
     */
    private boolean initialLoad = true;

    private TextView editButton;
    private PtrPullRefreshLayout refreshLayout;
    private AnimCheckBox selectAllCheckBox;
    private View bottomTipView;
    private LinearLayout priceLayout;
    private ShoppingCartAdapter adapter;
    private TextView countView;
    private TextView priceIntegerView;
    private TextView priceDecimalView;
    private TextView titleView;
    /**
     * Posted after each showCartData so it runs after the title has been laid out. A title
     * wrapping past one line is made INVISIBLE, which keeps its space, rather than GONE.
     */
    private final Runnable lineCountChecker = new Runnable() {
        @Override
        public void run() {
            if (titleView == null) {
                return;
            }
            Layout layout = titleView.getLayout();
            if (layout == null) {
                return;
            }
            if (1 < layout.getLineCount()) {
                titleView.setVisibility(View.INVISIBLE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Kept so that a repeated tap dismisses the earlier dialog before building a new one, and so
     * onDestroyView can dismiss it.
     */
    private AlertDialog actionDialog;
    private ChangePageListener pageListener;
    private TextView currencyView;
    private RelativeLayout loginTipLayout;
    private RelativeLayout editBarLayout;
    private RelativeLayout checkoutLayout;

    private TextView totalLabel;
    private MenuItem editMenuItem;
    /**
     * Together with editMenuVisible, caches the wanted edit-item state so onCreateOptionsMenu can
     * reapply it when the menu is created after showContent or switchEditMode has run.
     */
    private String editMenuTitle;
    private boolean editMenuVisible;
    private ActionTitleHost host;
    private LoadingView loadingView;
    private View contentView;
    /**
     * Ensures bindContentView runs only on the first visible hint in embedded mode.
     */
    private boolean contentViewBound;
    private View toolbarShadow;
    private boolean editing = false;
    /**
     * Cleared after the first onStart or first visible hint. Reloads are skipped while it is true,
     * since initLazyViews already calls presenter.start on first display.
     */
    private boolean firstStart = true;
    private ActionBar actionBar;
    private boolean viewInitialized = false;

    /**
     * Running sum of vertical scroll deltas, so zero means the list is back at its top. For
     * example, dy 30 then dy -30 gives 0 and hides the toolbar shadow again.
     */
    private int scrollOffset;

    /**
     * Whether this fragment is hosted by its own activity.
     */
    @Override
    public boolean isActivityMode() {
        return isActivity;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shoppingcart, container, false);
        viewStub = rootView.findViewById(R.id.carts_stub);
        // The stub gets its layout before any inflate. When embedded, inflation is deferred to
        // initLazyViews on the first visible hint.
        viewStub.setLayoutResource(R.layout.layout_empty_shoppingcart);
        editMenuTitle = getString(R.string.edit);

        setupWindowInsets();

        // In activity mode the body is inflated immediately, which requires the presenter to be
        // set already; otherwise initLazyViews returns without inflating.
        if (isActivity) {
            initLazyViews();
        }

        return rootView;
    }

    /**
     * Runs its body at most once per view: viewStub is nulled after inflating and viewInitialized is set at
     * the end. Without a presenter it returns untouched, so a later call can still inflate.
     */
    private void initLazyViews() {
        // Requires an uninflated stub, a view not yet initialized, and a presenter. Any failing
        // condition returns before touching views, so a later call can retry.
        if (viewStub != null && !viewInitialized && presenter != null) {
            viewStub.inflate();
            viewStub = null;
        } else {
            return;
        }

        loginTipLayout = rootView.findViewById(R.id.layout_login_tip);
        checkoutLayout = rootView.findViewById(R.id.checkout_layout);

        if (loginTipLayout != null) {
            // The tip is shown only when embedded and the user needs to log in.
            loginTipLayout.setVisibility(!isActivity && LoginHelper.needLogin() ? View.VISIBLE : View.GONE);
        }

        editBarLayout = rootView.findViewById(R.id.edit_layout);

        RelativeLayout errorRetryButton = rootView.findViewById(R.id.error_retry_button);
        loadingView = rootView.findViewById(R.id.loading_view);

        TextView backView = rootView.findViewById(R.id.back);
        RelativeLayout selectAllLayout = rootView.findViewById(R.id.select_all_layout);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);

        RecyclerView itemList = rootView.findViewById(R.id.cart_item_recycler_list);
        toolbarShadow = rootView.findViewById(R.id.toolbar_shadow);

        // The adapter starts from the presenter's current data list; later renders replace its
        // items through updateItems.
        adapter = new ShoppingCartAdapter(getContext(), presenter.getData(), this, pageListener, isActivity);
        totalLabel = rootView.findViewById(R.id.total_text);

        priceIntegerView = rootView.findViewById(R.id.price_integer_view);
        currencyView = rootView.findViewById(R.id.currency_view);
        priceDecimalView = rootView.findViewById(R.id.price_decimal_view);
        priceLayout = rootView.findViewById(R.id.price_layout);
        countView = rootView.findViewById(R.id.checkout_btn);

        titleView = rootView.findViewById(R.id.title);
        editButton = rootView.findViewById(R.id.edit_title);

        // The bottom button stays unselected and unclickable until showCartData finds a selection.
        editButton.setSelected(false);
        editButton.setClickable(false);

        bottomTipView = rootView.findViewById(R.id.carts_bottom_tip);

        if (itemList != null) {
            // The count check keeps a second decoration from stacking another top offset on the
            // same list.
            if (itemList.getItemDecorationCount() == 0) {
                itemList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Only the first adapter item, and only when its view type is 1, gets a
                        // top gap of carts_title_height; every other item gets none.
                        int position = parent.getChildAdapterPosition(view);
                        int type = parent.getAdapter().getItemViewType(position);
                        if (position == 0 && type == 1) {
                            outRect.top = getResources().getDimensionPixelOffset(R.dimen.carts_title_height);
                        } else {
                            outRect.top = 0;
                        }
                    }
                });
            }

            // With no item animator, updateItems redraws rows in place without change animations.
            itemList.setItemAnimator(null);

            itemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    scrollOffset += dy;
                    if (toolbarShadow != null) {
                        toolbarShadow.setVisibility(scrollOffset == 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            });

            itemList.setLayoutManager(new LinearLayoutManager(getContext()));
            itemList.setAdapter(adapter);
        }

        // Pulls are ignored while editing, and updateEditMode also disables pulling in that mode.
        refreshLayout.setPullGetDataListener(new OnPullGetDataListener() {
            @Override
            public void onPullGetData() {
                if (!editing) {
                    presenter.loadData(true);
                }
            }
        });

        if (loginTipLayout != null) {
            loginTipLayout.setOnClickListener(this);
        }

        selectAllCheckBox = rootView.findViewById(R.id.select_all);
        selectAllCheckBox.setIsAnimation(false);
        selectAllCheckBox.setActivated(false);
        selectAllCheckBox.setChecked(false);
        selectAllCheckBox.setSelected(false);
        // A tap on the box goes to select_all_layout, whose click selects all.
        selectAllCheckBox.setClickable(false);
        errorRetryButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        editButton.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);

        // On the first call this only clears initialLoad and leaves the tip as set just above.
        updateLoginTip();

        // Started only after all views and listeners are bound, because presenter callbacks write
        // to them.
        presenter.start();

        // Blocks re-entry until onDestroyView clears the flag for the next view.
        viewInitialized = true;
    }

    private void setupWindowInsets() {
        // Handle system window insets for edge-to-edge layout
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                ActionBar actionBar = ShoppingCartFragment.this.getActionBar();
                // Stays 0 when there is no action bar, so the top padding is then just the
                // status-bar inset.
                int actionBarHeight = 0;
                if (actionBar != null) {
                    actionBarHeight = actionBar.d();
                }

                Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                // Apply top inset (status bar height) and ActionBar height to root view
                if (isActivity) {
                    // In activity mode the bottom system-bar inset is padded as well; embedded
                    // mode leaves the bottom unpadded.
                    rootView.setPadding(0, systemBarsInsets.top + actionBarHeight, 0, systemBarsInsets.bottom);
                } else {
                    rootView.setPadding(0, systemBarsInsets.top + actionBarHeight, 0, 0);
                }

                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only embedded mode reloads on start, and only after the first start, once views exist
        // and a presenter is set.
        if (!isActivity) {
            if (!firstStart && viewInitialized && presenter != null && isAdded()) {
                refreshCart();
            }
        }
        firstStart = false;
    }

    private void setupActionBar() {
        // The action bar is looked up once from the host activity, which must be a BaseActivity,
        // and then reused.
        if (actionBar == null && getActivity() != null) {
            actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        }
        ActionBar _actionBar = actionBar;
        if (_actionBar != null) {
            _actionBar.i();
            _actionBar.m(new ColorDrawable(Color.TRANSPARENT));

            _actionBar.t(true);
            _actionBar.u(true);
            _actionBar.r(false);
            _actionBar.s(false);
            _actionBar.v(true);
            _actionBar.B(R.string.carts_title);
        }

        NewHomeActivity parent = (NewHomeActivity) getActivity();
        if (parent != null) {
            parent.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void bindContentView(View root) {
        if (root == null) {
            return;
        }

        contentView = root.findViewById(R.id.content_view);
    }

    @Override
    public void onPageSelected() {
        // Status-bar icons are dark unless night mode is on; onResume repeats this only while the
        // page is user-visible.
        RuntimeInitializer.setStatusBarDarkIcon(getActivity(), !isNightMode());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            RuntimeInitializer.setStatusBarDarkIcon(getActivity(), !isNightMode());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The order matters. The reload check runs while firstStart still holds its old value,
            // so the first display relies on presenter.start instead of a second load.
            // initLazyViews then inflates on the first visible hint and does nothing afterwards.
            setupActionBar();
            if (!isActivity && !firstStart && presenter instanceof ShoppingCartPresenter && isAdded() && viewInitialized) {
                ((ShoppingCartPresenter) presenter).loadDataWithLogin(true);
            }
            initLazyViews();
            firstStart = false;
        }

        // Binds the content view once, on the first visible hint in embedded mode.
        if (isVisibleToUser && !contentViewBound && !isActivity) {
            contentViewBound = true;
            bindContentView(rootView);
        }
    }

    public void deleteSelectedGoods() {
        if (presenter == null) {
            return;
        }
        // Passes no goods bean, unlike onDeleteGoods, which passes the tapped item; what gets
        // deleted is decided by the presenter.
        presenter.deleteGoods(null, 0);
    }

    @Override
    public void switchEditMode(String tag) {
        // The tag is compared with two escaped literal titles, and any other tag does nothing. The
        // first one commits quantity changes through changeNumber before leaving edit mode. Each
        // branch then shows the other literal, so the next tap toggles back.
        if (tag.equals("\u5b8c\u6210")) {
            presenter.changeNumber();
            editing = false;
            presenter.setEditMode(editing);
            updateEditMode(editing);
            if (isActivity) {
                host.setActionTitle("\u7f16\u8f91", true);
            } else if (editMenuItem != null) {
                editMenuTitle = "\u7f16\u8f91";
                editMenuItem.setTitle("\u7f16\u8f91");
            }
        } else if (tag.equals("\u7f16\u8f91")) {
            editing = true;
            presenter.setEditMode(editing);
            updateEditMode(editing);
            if (isActivity) {
                host.setActionTitle("\u5b8c\u6210", true);
            } else if (editMenuItem != null) {
                editMenuTitle = "\u5b8c\u6210";
                editMenuItem.setTitle("\u5b8c\u6210");
            }
        }
    }

    @Override
    public void setBottomTipVisible(boolean visible) {
        bottomTipView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingView.hideLoading();
    }

    @Override
    public void onCartItemChanged(ArrayList<CartBaseBean> data, int position, ArrayList<CartBaseBean> cProducts, final boolean edit, final boolean recomm) {
        if (!recomm) {
            if (editing) {
                if (edit) {
                    showCartData(data);
                }
            } else {
                if (cProducts != null && !edit) {
                    presenter.openFirstItem(cProducts);
                }
                if (edit) {
                    presenter.changeSelectedState(cProducts);
                }
            }
        } else if (data.get(position).getType() == 3) {
            presenter.onRecommendClick(data, position);
        }
    }

    @Override
    public void showContent(boolean show) {
        // The edit bar is always shown here, while the checkout bar and the edit entry follow the
        // show flag. Embedded mode caches the flag for menu recreation.
        hideLoading();
        editBarLayout.setVisibility(View.VISIBLE);

        checkoutLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (isActivity) {
            host.setActionTitle("\u7f16\u8f91", show);
        } else if (editMenuItem != null) {
            editMenuVisible = show;
            editMenuItem.setVisible(show);
        }
    }

    @Override
    public void showEmpty() {
        // Hides both bars and the edit entry; the cached flag keeps a recreated menu hidden too.
        hideLoading();
        editBarLayout.setVisibility(View.GONE);
        checkoutLayout.setVisibility(View.GONE);
        if (isActivity) {
            host.setActionTitle("\u7f16\u8f91", false);
        } else if (editMenuItem != null) {
            editMenuVisible = false;
            editMenuItem.setVisible(false);
        }
    }

    @Override
    public void exitEditMode() {
        editing = false;
        presenter.setEditMode(editing);
        updateEditMode(editing);
        if (isActivity) {
            host.setActionTitle("\u7f16\u8f91", true);
        } else if (editMenuItem != null) {
            editMenuTitle = "\u7f16\u8f91";
            editMenuItem.setTitle("\u7f16\u8f91");
        }
        presenter.loadData(false);
    }

    @Override
    public void updateEditMode(boolean edit) {
        refreshLayout.J();
        // Pulling is disabled while editing. In edit mode the price and total are hidden and the
        // button switches to the finish text.
        refreshLayout.setEnablePull(!edit);
        if (edit) {
            priceLayout.setVisibility(View.GONE);
            totalLabel.setVisibility(View.GONE);
            editButton.setText(R.string.finish);

        } else {
            priceLayout.setVisibility(View.VISIBLE);
            totalLabel.setVisibility(View.VISIBLE);
            editButton.setText(R.string.edit2);
        }
    }

    @Override
    public void onCartUpdated() {
    }

    @Override
    public void updateLoginTip() {
        // the first call only clears the flag
        if (!initialLoad) {
            if (!LoginHelper.needLogin()) {
                if (loginTipLayout != null) {
                    loginTipLayout.setVisibility(View.GONE);
                }
            } else if (NetworkUtils.isConnected(getContext())) {
                if (loginTipLayout != null) {
                    loginTipLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            initialLoad = false;
        }
    }

    @Override
    public void showCartData(ArrayList<CartBaseBean> data) {
        // Returns when detached, since requireContext and getString below need an attached
        // fragment.
        if (getActivity() == null) return;
        if (loginTipLayout != null) {
            if (!LoginHelper.needLogin()) {
                loginTipLayout.setVisibility(View.GONE);
            }
        }

        adapter.updateItems(data);

        // All three checkbox states are set together. onSelectAllClicked later reads isActivated
        // back to decide between selecting and deselecting all.
        boolean selectAll = presenter.isAllSelected(editing);
        selectAllCheckBox.setActivated(selectAll);
        selectAllCheckBox.setSelected(selectAll);
        selectAllCheckBox.setChecked(selectAll);

        String total;
        // When everything is selected the full total is shown; otherwise only the total of the
        // selected goods.
        if (selectAllCheckBox.isActivated()) {
            total = presenter.getTotalPrice();
        } else {
            total = presenter.getSelectedTotalPrice();
        }

        // For example, "128.50" splits into "128" and "50", showing 128 and ".50". "128.00" hides
        // the decimal part, and "128" sets only the integer, leaving the decimal view as it was.
        // An empty split result makes the whole price layout INVISIBLE until updateEditMode(false)
        // shows it again.
        String[] integerList = total.split("\\.");
        if (integerList.length > 1) {
            if (!integerList[1].equals("00") && !integerList[1].equals("0")) {
                priceDecimalView.setText("." + integerList[1]);
                priceDecimalView.setVisibility(View.VISIBLE);
            } else {
                priceDecimalView.setVisibility(View.GONE);
            }
            priceIntegerView.setText(integerList[0]);
        } else if (integerList.length > 0) {
            priceIntegerView.setText(integerList[0]);
        } else {
            priceLayout.setVisibility(View.INVISIBLE);
        }

        // Only the exact string "0.00" gets the zero-price color; any other total, including "0",
        // uses the fixed color literal.
        if (total.equals("0.00")) {
            int color = requireContext().getResources().getColor(R.color.cart_total_price_zero);
            currencyView.setTextColor(color);
            priceIntegerView.setTextColor(color);
            priceDecimalView.setTextColor(color);
        } else {
            currencyView.setTextColor(Color.parseColor("#FF4133"));
            priceIntegerView.setTextColor(Color.parseColor("#FF4133"));
            priceDecimalView.setTextColor(Color.parseColor("#FF4133"));
        }

        // The count always comes from getSelectedGoods(false), whatever the edit state, and the
        // button is hidden when nothing is selected.
        int selectedCount = presenter.getSelectedGoods(false).size();
        if (selectedCount > 0) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.format(getString(R.string.carts_checkout), String.valueOf(selectedCount)));
        } else {
            countView.setVisibility(View.GONE);
        }

        if (titleView != null) {
            // Removing the callback first keeps at most one line check pending.
            titleView.removeCallbacks(lineCountChecker);
            titleView.post(lineCountChecker);
        }

        // The bottom button is enabled only when something is selected in the current mode.
        editButton.setSelected(!presenter.isNoneSelected(editing));
        editButton.setClickable(!presenter.isNoneSelected(editing));

        refreshLayout.x();
    }

    public void refreshCart() {
        // Pull-to-refresh passes true; this method and the other reload paths pass false.
        presenter.loadData(false);
    }

    @Override
    public void onDeleteGoods(ShoppingCartGoodsBean goodsBean, int position) {
        presenter.deleteGoods(goodsBean, position);
    }

    @Override
    public void showLoadingState(@NonNull LoadingView.LoadingState loadingState) {
        // The login tip is hidden while a loading state shows.
        if (loginTipLayout != null) {
            loginTipLayout.setVisibility(View.GONE);
        }
        loadingView.showState(loadingState, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resets to the empty layout, hiding both bars, before reloading, so they
                // stay hidden until data arrives.
                ShoppingCartFragment.this.showEmpty();
                presenter.loadData(false);
            }
        });
    }

    @Override
    public void openDetail(String goodsId, int activityId) {
        presenter.openDetail(goodsId, activityId);
    }

    @Override
    public void onClick(View view) {
        // Taps rejected by ClickGuard are dropped before any branch runs.
        if (!ClickGuard.isClickAllowed()) {
            return;
        }

        switch (view.getId()) {
            case R.id.error_retry_button:
                // Retrying needs a connection; offline, a toast is shown and nothing is loaded.
                if (NetworkUtils.isConnected(getContext())) {
                    presenter.loadData(false);
                } else {
                    ToastHelper.showToastById(R.string.check_network_settings);
                }
                break;

            case R.id.back:
                // Back finishes the activity in activity mode; embedded, it asks the page listener
                // for page 0.
                if (isActivity) {
                    Activity act = getActivity();
                    if (act != null) {
                        act.finish();
                    }
                } else {
                    pageListener.onPageSelected(0);
                }
                break;
            case R.id.layout_login_tip:
                if (LoginHelper.needLogin()) {
                    LoginHelper.loginWithSimpleCallback(
                        getActivity(),
                        true,
                        new LoginHelper.SimpleLoginCallback() {
                            @Override
                            public void onResult(
                                    boolean success,
                                    @NonNull LoginHelper.LoginStatus status) {
                                // The login result can arrive after detachment, so the reload runs
                                // only while the fragment is still added.
                                if (success && isAdded()) {
                                    if (loginTipLayout != null) {
                                        loginTipLayout.setVisibility(View.GONE);
                                    }
                                    presenter.loadData(false);
                                }
                            }
                        });
                }
                break;
            case R.id.edit_title:
                // In edit mode this button deletes after a one-item confirmation dialog; with
                // nothing selected it shows a toast and stops. Outside edit mode it starts the
                // pre-purchase check when connected.
                if (editing) {
                    if (presenter.isNoneSelected(true)) {
                        showToast(R.string.carts_delete_tip);
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }

                    // A dialog still showing is dismissed so that only one exists at a time.
                    if (actionDialog != null && actionDialog.isShowing()) {
                        actionDialog.dismiss();
                    }

                    CharSequence[] items = new CharSequence[1];
                    items[0] = getString(R.string.carts_delete);

                    ColorStateList[] itemColors = new ColorStateList[1];
                    itemColors[0] = getResources().getColorStateList(R.color.alert_dialog_list_text);

                    actionDialog = new AlertDialog.Builder(getActivity())
                            .k(android.R.attr.alertDialogIcon)
                            .l(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteSelectedGoods();
                                }
                            })
                            .c();
                    actionDialog.show();
                } else {
                    if (NetworkUtils.isConnected(getContext()))
                        presenter.checkBeforeBuy();
                    else ToastHelper.showToastById(R.string.check_network_settings);
                }
                break;
            case R.id.select_all_layout:
                onSelectAllClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Selecting or deselecting follows the activated state set by the last showCartData. The
     * follow-up onCartItemChanged call, with edit true, re-renders in edit mode and otherwise
     * passes all data to changeSelectedState; position 200 is not read on that path.
     */
    public void onSelectAllClicked() {
        if (!selectAllCheckBox.isActivated()) {
            presenter.selectAll(editing);
        } else {
            presenter.deselectAll(editing);
        }
        onCartItemChanged(presenter.getData(), 200, presenter.getData(), true, false);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (inflater == null) {
            return;
        }
        inflater.inflate(R.menu.menu_cart, menu);
        // Item 0 of menu_cart is taken as the edit item. The cached title and visibility are
        // reapplied because the menu can be created after showContent or switchEditMode has
        // already run.
        editMenuItem = menu.getItem(0);

        if (editMenuItem == null) {
            return;
        }
        editMenuItem.setVisible(editMenuVisible);
        editMenuItem.setTitle(editMenuTitle);

        if (editMenuItem instanceof MenuItemImpl) {
            MenuItemImpl menuItem = (MenuItemImpl) editMenuItem;
            menuItem.z(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.hot_color)));
        }

    }

    @Override
    public void onDestroyView() {
        // Clearing viewInitialized lets initLazyViews inflate the fresh stub that the next
        // onCreateView finds, and the pending line check is removed so it cannot run on a
        // destroyed view.
        super.onDestroyView();
        if (titleView != null) {
            titleView.removeCallbacks(lineCountChecker);
        }
        contentView = null;
        viewInitialized = false;

        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set true, otherwise the Fragment will not receive the notification of creating a menu
        setHasOptionsMenu(true);

        // A failing argument read is printed and leaves the defaults: embedded mode with no page
        // listener.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                isActivity = bundle.getBoolean("isActivity");
                if (!isActivity) {
                    pageListener = bundle.getParcelable("listener");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // In activity mode the host activity must implement ActionTitleHost, or this cast throws.
        if (isActivity) {
            host = (ActionTitleHost) getActivity();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The item's current title is passed as the tag, so switchEditMode acts only when that
        // title equals one of its two literals.
        if (item != null && item.getItemId() == R.id.menu_edit) {
            if (editMenuItem != null && editMenuItem.getTitle() != null) {
                switchEditMode(editMenuItem.getTitle().toString());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(ShoppingCartContract presenter) {
        // Must be called before initLazyViews can inflate the body or start loading.
        this.presenter = presenter;
    }

    @Override
    public void showToast(@StringRes int messId) {
        ToastHelper.showToastById(messId);
    }

    @Override
    public void showMessageDialog(String mess) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        AlertDialog.Builder builder =
                new AlertDialog.Builder(context)
                        .k(android.R.attr.alertDialogIcon)
                        .w(mess);

        builder.t(
                R.string.dialog_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming the message dialog reloads the cart.
                        presenter.loadData(false);
                    }
                });

        builder.y();
    }

    /**
     * Does nothing, not even update the cache, while the menu has not been created.
     */
    public void setEditMenu(String title, boolean visible) {
        if (editMenuItem != null) {
            editMenuTitle = title;
            editMenuItem.setTitle(editMenuTitle);
            editMenuVisible = visible;
            editMenuItem.setVisible(editMenuVisible);
        }
    }

    /**
     * Implemented by the host activity in activity mode; it receives the edit title literal and
     * whether that title is visible.
     */
    public interface ActionTitleHost {
        void setActionTitle(String title, boolean visible);
    }
}
