/*
 * Drives the package choice screen from one PackageChooseBean that holds the package list, the
 * SKU, the buy count, the discount and stock maps and the current package id. start opens the page
 * of the current package id and prices it. selectPage recomputes the totals and the confirm state
 * whenever the page or an item's version changes. onConfirm writes the package at the current
 * index back into the bean and returns the bean as the activity result.
 */
package com.meizu.store.screen.packagechoose;

import android.app.Activity;
import android.content.Intent;

import app.cache.PriceFormatter;

import com.meizu.store.R;
import com.meizu.store.bean.product.PackageChooseBean;
import com.meizu.store.bean.product.PackageItemBean;
import com.meizu.store.bean.product.PackageItemVersion;
import com.meizu.store.bean.product.PackageSerializableBean;
import com.meizu.store.net.response.product.PackageStockItem;
import com.meizu.store.net.response.product.ProductDiscountItem;

/**
 * Shows the packages of the chosen SKU and prices the current page: the SKU (or its discount
 * price) plus each item's chosen version, times the buy count. Confirming hands the chosen package
 * back to the caller in the same bean.
 */
class PackagePresenter implements PackageContract.Presenter {

    private final PackageContract.View view;
    private final PackageChooseBean bean;
    /**
     * Index into bean.mPkgList of the page on screen; onConfirm and onVersionSelected read it.
     */
    private int current;

    PackagePresenter(PackageContract.View view, PackageChooseBean bean) {
        this.view = view;
        this.bean = bean;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        current = 0;
        // The loop has no break, so when several packages share the id the last one wins; with no
        // match, page 0 stays.
        for (int i = 0; i < bean.mPkgList.size(); i++) {
            if (bean.mPkgList.get(i).id == bean.mCurPackageId) {
                current = i;
            }
        }
        PackageStockItem stock = stockOf(current);
        String holdDay = stock != null && stock.getDelaySendDayNum() != null && stock.getDelaySendDayNum() > 0
                ? view.getHostActivity().getString(R.string.product_sale_out_tip_txt, String.valueOf(stock.getDelaySendDayNum())) : null;
        view.showPackages(bean.mSpuItem, bean.mPkgList, bean.mBuyCount, holdDay, current, bean.mTitle, bean.mDiscountCspuMap);
        selectPage(current);
    }

    private String keyOf(int position) {
        // Both the stock map and the discount map use this key: the SPU key, a plus sign, then the
        // package id.
        return bean.mSpuKey + "+" + bean.mPkgList.get(position).id;
    }

    private PackageStockItem stockOf(int position) {
        return bean.mStockMap != null ? bean.mStockMap.get(keyOf(position)) : null;
    }

    @Override
    public void selectPage(int position) {
        current = position;
        PackageSerializableBean pkg = bean.mPkgList.get(position);
        long spuCent = bean.mSpuItem != null && bean.mSpuItem.getPriceCent() != null ? bean.mSpuItem.getPriceCent() : 0L;
        ProductDiscountItem discount = bean.mDiscountCspuMap != null ? bean.mDiscountCspuMap.get(keyOf(position)) : null;
        // The discount replaces only the SPU price; item versions are still added on top. For
        // example, SPU 10000, discount 9000 and one item at 2000 with an origin of 2500 give 11000
        // and 12500, and a buy count of 2 shows 22000 and 25000.
        long unitCent = discount != null && discount.getPriceCent() != null ? discount.getPriceCent() : spuCent;
        long originCent = spuCent;
        for (PackageItemBean item : pkg.packageItemBeanList) {
            PackageItemVersion version = item.selectedVersion;
            if (version != null) {
                unitCent += version.priceCent != null ? version.priceCent : 0L;
                originCent += version.originPriceCent != null ? version.originPriceCent : 0L;
            }
        }
        Activity activity = view.getHostActivity();
        view.showTotalPrice(activity.getString(R.string.rmb_price, PriceFormatter.formatCents(unitCent * bean.mBuyCount)));
        view.showOriginalPrice(activity.getString(R.string.rmb_price, PriceFormatter.formatCents(originCent * bean.mBuyCount)));
        PackageStockItem stock = stockOf(position);
        // A missing stock entry counts as sold out and disables confirm, even for a package marked
        // available.
        boolean inStock = pkg.available && stock != null && stock.getStock() > 0;
        view.setConfirmState(activity.getString(inStock ? R.string.package_confirm : R.string.package_sold_out), inStock);
    }

    @Override
    public void onConfirm() {
        PackageSerializableBean pkg = bean.mPkgList.get(current);
        bean.mCurPackageId = pkg.id;
        bean.mSelectPackage = pkg;
        Activity activity = view.getHostActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("package_choose_bean", bean));
        activity.finish();
    }

    @Override
    public void onItemSelected(PackageItemBean packageItemBean) {
        // A null version list, or one with a single version, opens no picker.
        if (packageItemBean.versionList != null && packageItemBean.versionList.size() > 1) {
            view.showVersionDialog(packageItemBean);
        }
    }

    @Override
    public void onVersionSelected(PackageItemBean packageItemBean, PackageItemVersion version) {
        packageItemBean.selectedVersion = version;
        // The item bean is changed in place, then the current page is priced again.
        selectPage(current);
    }
}
