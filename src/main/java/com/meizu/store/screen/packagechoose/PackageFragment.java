/*
 * Lets the user pick items for a product package, acting as the view of PackageContract. Each
 * package bean becomes one ViewPager page built by PackageTabAdapter and one action-bar tab, and
 * page changes and tab changes are mirrored in both directions. Item picks from the pages and
 * version picks from VersionPopup travel through the two inner listener classes to the presenter,
 * which answers with prices, the confirm button state and showPackages. The presenter must be set
 * before onCreateView, because presenter.start runs at its end.
 */
package com.meizu.store.screen.packagechoose;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meizu.store.R;
import com.meizu.store.bean.product.PackageItemBean;
import com.meizu.store.bean.product.PackageItemVersion;
import com.meizu.store.bean.product.PackageSerializableBean;
import app.cache.DensityUtil;
import com.meizu.store.util.PriceUtils;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.net.response.product.ProductDiscountItem;
import com.meizu.store.net.response.product.ProductSpuItem;
import com.meizu.store.widget.view.VersionPopup;

import flyme.support.v4.view.ViewPager;
import flyme.support.v7.app.ActionBar;

import java.util.List;
import java.util.Map;

public class PackageFragment extends BaseFragment implements PackageContract.View {

    private ViewPager viewPager;
    private PackageTabAdapter adapter;
    private TextView totalPriceView, originalPriceView, confirmButton;
    private PackageContract.Presenter presenter;
    /**
     * Shared by every tab added in showPackages; only the first callback acts, passing tab.a() and
     * 288 to viewPager.setCurrentItem, and the other two are empty.
     */
    private ActionBar.g tabSelectedListener = new ActionBar.g() {
        @Override
        public void a(ActionBar.f tab, FragmentTransaction ft) {
            viewPager.setCurrentItem(tab.a(), 288);
        }

        @Override
        public void b(ActionBar.f tab, FragmentTransaction ft) {
        }

        @Override
        public void c(ActionBar.f tab, FragmentTransaction ft) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_package_choose, container, false);
        viewPager = rootView.findViewById(R.id.vp_choose);
        confirmButton = rootView.findViewById(R.id.tv_confirm);
        totalPriceView = rootView.findViewById(R.id.tv_total_price);
        originalPriceView = rootView.findViewById(R.id.tv_original_price);
        // The strike-through is applied once here; later showOriginalPrice calls only change the
        // text.
        PriceUtils.setStrikeThrough(originalPriceView);

        setActionBarTitle(getString(R.string.package_choose));
        // Captured as final for the anonymous listeners; it may be null, so every use below is
        // guarded.
        final ActionBar actionBar = getActionBar();

        viewPager.a(new ViewPager.f() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
                if (actionBar != null) {
                    actionBar.a(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void a(int position) {
                // The presenter hears about the page first, and whether or not an action bar
                // exists.
                presenter.selectPage(position);
                if (actionBar != null) {
                    ActionBar.f tab = getActionBar().d(position);
                    actionBar.b(tab);
                }
            }

            @Override
            public void b(int state) {

            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onConfirm();
            }
        });
        if (actionBar != null) {
            actionBar.d(false);
            // tab navigation mode
            actionBar.c(2);
        }
        // ease-out curve for page switching
        viewPager.setInterpolator(androidx.core.view.animation.PathInterpolatorCompat.create(0.33f, 0f, 0.1f, 1.0f));
        // Called last, so presenter callbacks such as showPackages find viewPager and the price
        // views already bound.
        presenter.start();
        return rootView;
    }

    @Override
    public void setPresenter(PackageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTotalPrice(String price) {
        totalPriceView.setText(price);
    }

    @Override
    public void showOriginalPrice(String price) {
        originalPriceView.setText(price);
    }

    @Override
    public void setConfirmState(String text, boolean isEnable) {
        // The label and the enabled flag both come from the presenter in one call.
        confirmButton.setText(text);
        confirmButton.setEnabled(isEnable);
    }

    @Override
    public void showVersionDialog(PackageItemBean itemBean) {
        // A fresh popup is built on every call; its picks reach the presenter through
        // VersionSelectListener.
        VersionPopup versionPopup = new VersionPopup(getContext(), itemBean, new VersionSelectListener());
        // Dims the window to alpha 0.5 before showing; the dismiss listener restores alpha 1 but
        // leaves FLAG_DIM_BEHIND set.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(layoutParams);
        versionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getActivity().getWindow().setAttributes(layoutParams);
            }
        });
        versionPopup.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showPackages(ProductSpuItem product, List<PackageSerializableBean> packageBeanList, int currentCount, String holdDay, int currentItem, String title, Map<String, ProductDiscountItem> discounts) {
        // Each call makes a new adapter over getFragmentManager and rebinds the pager; item picks
        // route through a new ItemSelectListener.
        adapter = new PackageTabAdapter(getFragmentManager(), product, packageBeanList, holdDay,
                currentCount, new ItemSelectListener(), title, discounts);
        viewPager.setAdapter(adapter);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // With exactly two packages, 25dp converted to pixels by DensityUtil is passed twice
            // to actionBar.a.
            if (2 == packageBeanList.size()) {
                int dp25 = DensityUtil.dp2px(25.0f, getContext());
                actionBar.a(dp25, dp25);
            }

            // One tab per bean, titled from the adapter's getPageTitle(i) and styled with
            // package_tab_text_color; all tabs share tabSelectedListener.
            for (int i = 0; i < packageBeanList.size(); i++) {
                ActionBar.f tab = actionBar.b()
                        .a(viewPager.getAdapter().getPageTitle(i)).a(tabSelectedListener);
                tab.a(getResources().getColorStateList(R.color.package_tab_text_color));
                actionBar.a(tab);
            }
        }
        // Selected last, after the adapter and the tabs exist.
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * Given to PackageTabAdapter in showPackages; forwards each item pick to
     * presenter.onItemSelected.
     */
    private class ItemSelectListener implements PackageContract.OnItemSelectedListener {
        @Override
        public void onItemSelected(PackageItemBean packageItemBean) {
            presenter.onItemSelected(packageItemBean);
        }
    }

    private class VersionSelectListener implements PackageContract.OnVersionSelectedListener {
        @Override
        public void onVersionSelected(PackageItemBean packageItemBean, PackageItemVersion version) {
            presenter.onVersionSelected(packageItemBean, version);
            // After presenter.onVersionSelected, the pager adapter is told its data changed so the
            // pages can redraw.
            PackageFragment.this.adapter.notifyDataSetChanged();
        }
    }
}
