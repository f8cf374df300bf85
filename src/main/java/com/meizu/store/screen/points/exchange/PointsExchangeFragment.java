/*
 * Shows one points-exchange item and lets the user redeem it, acting as a passive view that its
 * presenter drives. Lifecycle callbacks build the views and wire clicks to the presenter, and each
 * resume asks the presenter to start, which may fetch detail data that comes back through
 * showDetail. The exchange button goes through a confirmation dialog to the presenter's apply
 * call, and the outcome comes back through showApplyResult, which reveals a result panel and the
 * initially hidden menu item. The presenter is injected through setPresenter before the fragment
 * is placed, and the click handlers, onResume and onDetach rely on it being set.
 */
package com.meizu.store.screen.points.exchange;

import app.cache.ClickGuard;
import app.cache.ImageLoader;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.net.response.points.PointsExchangeDetailDesc;
import com.meizu.store.net.response.points.PointsExchangeDetailDescItem;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.view.menu.MenuItemImpl;

import java.util.List;

import contract.Presenter;
import contract.PointsExchangeView;

public class PointsExchangeFragment extends BaseFragment implements PointsExchangeView {
    private Button exchangeButton;
    private View productView;
    private TextView goDetailView;
    private View resultView;
    private TextView resultTextView;
    private TextView useButton;
    private TextView titleView;
    private TextView subtitleView;
    private TextView descriptionView;
    private TextView detailTitleView;
    /**
     * Lists the description items. It is created in initViews even when the list view is missing,
     * so showDetail can always call setData on it.
     */
    private PointsExchangeAdapter adapter;
    private Presenter presenter;
    private View shadowView;
    /**
     * First item of the inflated menu. It stays hidden until an apply result arrives, then shows
     * the result's action text and routes taps to the presenter's more action.
     */
    private MenuItem menuItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (inflater != null) {
            inflater.inflate(R.menu.menu_points_exchange, menu);
        } else {
            return;
        }
        // Only the first menu item is kept, and it starts hidden so nothing shows before an
        // exchange has completed.
        menuItem = menu.getItem(0);
        if (null == menuItem) {
            return;
        }
        menuItem.setVisible(false);
        // The tint is applied only when the item is the support library's implementation class;
        // otherwise the default look stays.
        if (menuItem instanceof MenuItemImpl) {
            ((MenuItemImpl) menuItem).z(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.mz_black)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_points_exchange, container, false);
        initViews(view);
        bindClickListeners();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item only becomes visible in showApplyResult, which runs after the presenter has
        // stored the apply response that onMoreClick reads.
        if (null != item && item.getItemId() == R.id.action_points) {
            if (null != presenter) {
                presenter.onMoreClick();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews(View view) {
        ActionBar supportActionBar = null;
        // The action bar is configured only when the host is a BaseActivity that has a support
        // action bar; otherwise the title is left as it is.
        if (getActivity() instanceof BaseActivity) {
            supportActionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        }
        if (supportActionBar != null) {
            supportActionBar.u(true);
            supportActionBar.r(true);
            supportActionBar.s(true);
            supportActionBar.B(R.string.exchange_detail);
        }
        shadowView = view.findViewById(R.id.shadow_image);
        NestedScrollView scrollView = view.findViewById(R.id.nested_scroll_view);
        if (scrollView != null) {
            // Shows the shadow only while the content is scrolled away from the top. For example,
            // scrollY 0 hides it and scrollY 24 shows it.
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (shadowView != null) {
                    shadowView.setVisibility(Math.abs(scrollY) == 0 ? View.INVISIBLE : View.VISIBLE);
                }
            });
        }
        exchangeButton = view.findViewById(R.id.exchange_bt);
        productView = view.findViewById(R.id.detail_temp_card_view);
        titleView = view.findViewById(R.id.detail_name_tv);
        subtitleView = view.findViewById(R.id.tv_desc2);
        descriptionView = view.findViewById(R.id.coupon_rule_tv);
        detailTitleView = view.findViewById(R.id.exchange_detail_tv);
        RecyclerView recyclerView = view.findViewById(R.id.description_rv);
        resultView = view.findViewById(R.id.card_result_top_view);
        resultTextView = view.findViewById(R.id.result_tv);
        goDetailView = view.findViewById(R.id.view_detail_tv);
        useButton = view.findViewById(R.id.use_bt);

        adapter = new PointsExchangeAdapter();
        // Without the list view the rest of the list setup is skipped; the adapter still exists
        // but is never attached.
        if (null == recyclerView) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Assumes initViews found both views. Each handler first asks ClickGuard.canClick and drops
     * the tap when it returns false.
     */
    private void bindClickListeners() {
        productView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.canClick()) return;
                presenter.onProductClick();
            }
        });
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.canClick()) return;
                presenter.onExchangeClick();
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Asks the presenter to cancel both its detail and apply requests as the fragment leaves
        // its activity.
        presenter.cancelRequests();
    }

    @Override
    public void showDetail(int type, String title, String subtitle, String description, PointsExchangeDetailDesc detailDesc, boolean enableExchange, String enableAction) {
        // A detached fragment has no context, so the update is dropped.
        if (null == getContext()) {
            return;
        }
        // Type 2 makes the product card tappable, leading to the presenter's product action. Type
        // 3 swaps the background and disables taps. Any other type keeps the card's current
        // background and clickability.
        if (type == 2) {
            productView.setBackgroundResource(R.drawable.detail_temp_background);
            productView.setClickable(true);
        } else if (type == 3) {
            productView.setBackgroundResource(R.drawable.detail_temp_exchanged_background);
            productView.setClickable(false);
        }
        titleView.setText(title);
        subtitleView.setText(subtitle);
        descriptionView.setText(description);
        // Without description data, the previous description title and list rows stay as they
        // were.
        if (null != detailDesc) {
            detailTitleView.setText(detailDesc.getTitle());
            adapter.setData(detailDesc.getExchangeDescItems());
        }
        // Both the label and the enabled state come from the server's apply action, so the reload
        // that follows an apply can change or disable the button.
        exchangeButton.setEnabled(enableExchange);
        exchangeButton.setText(enableAction);
    }

    @Override
    public void showErrorToast() {
        Toast toast = Toast.makeText(getContext(), R.string.tips_operate_fail, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void showExchangeConfirmDialog() {
        // Only the positive button triggers the apply request; the negative button has no listener
        // and just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.confirm_exchange)
                .setPositiveButton(R.string.exchange, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.doApply();
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void showApplyResult(String actionName, String resultText) {
        // The result panel and the menu item appear together, and the view-detail link hides both
        // again without sending any request.
        resultView.setVisibility(View.VISIBLE);
        if (null != menuItem) {
            menuItem.setVisible(true);
            menuItem.setTitle(actionName);
        }
        resultTextView.setText(resultText);
        // The listeners are set again on every result and replace the previous ones.
        goDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.canClick()) return;
                resultView.setVisibility(View.GONE);
                if (null != menuItem) {
                    menuItem.setVisible(false);
                }
            }
        });
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.canClick()) return;
                presenter.onUseClick();
            }
        });
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before touching views from its network callbacks.
        return isAdded();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen fetches the detail again when the
        // network is available.
        presenter.start();
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Keeps the list reference passed to setData and redraws every row on each change; a null list
     * gives zero rows.
     */
    private class PointsExchangeAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        List<PointsExchangeDetailDescItem> items;

        @SuppressLint("NotifyDataSetChanged")
        public void setData(List<PointsExchangeDetailDescItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new ItemViewHolder(inflater.inflate(R.layout.exchange_more_item_view, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            PointsExchangeDetailDescItem item = items.get(position);
            ImageLoader.loadDefault(item.getIcon(), holder.iconView);
            holder.titleView.setText(item.getTitle());
            // The item content is treated as HTML and rendered as styled text.
            holder.contentView.setText(Html.fromHtml(item.getContent()));
        }

        @Override
        public int getItemCount() {
            return null != items ? items.size() : 0;
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView contentView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.exchange_icon_iv);
            // The tv_desc2 id is also used on the detail card, but here it is looked up inside the
            // row view only.
            titleView = itemView.findViewById(R.id.tv_desc2);
            contentView = itemView.findViewById(R.id.event_desc_tv);
        }
    }

}
