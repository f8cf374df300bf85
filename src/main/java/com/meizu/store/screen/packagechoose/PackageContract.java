/*
 * Declares the contract between the package choice screen and its presenter: the view shows
 * package pages, prices and the confirm button and can open a version picker, while the presenter
 * reacts to page changes, item taps, version choices and confirmation. The two listener interfaces
 * have the same signatures as the matching Presenter methods.
 */
package com.meizu.store.screen.packagechoose;

import android.app.Activity;

import app.base.BasePresenter;
import app.base.BaseView;

import com.meizu.store.bean.product.PackageItemBean;
import com.meizu.store.bean.product.PackageItemVersion;
import com.meizu.store.bean.product.PackageSerializableBean;
import com.meizu.store.net.response.product.ProductDiscountItem;
import com.meizu.store.net.response.product.ProductSpuItem;

import java.util.List;
import java.util.Map;

/**
 * Package choice: one page per package, its items, a version picker and the price of the choice.
 */
public interface PackageContract {

    interface View extends BaseView<Presenter> {
        void showTotalPrice(String price);

        void showOriginalPrice(String price);

        void setConfirmState(String text, boolean isEnable);

        /**
         * PackagePresenter calls this only for items that have more than one version.
         */
        void showVersionDialog(PackageItemBean itemBean);

        /**
         * PackagePresenter.start passes the buy count as currentCount, a delivery-delay note or
         * null as holdDay, and the index of the page to open first as currentItem.
         */
        void showPackages(ProductSpuItem product, List<PackageSerializableBean> packageBeanList, int currentCount,
                          String holdDay, int currentItem, String title, Map<String, ProductDiscountItem> discounts);

        Activity getHostActivity();
    }

    interface Presenter extends BasePresenter {
        void selectPage(int position);

        void onConfirm();

        void onItemSelected(PackageItemBean packageItemBean);

        void onVersionSelected(PackageItemBean packageItemBean, PackageItemVersion version);
    }

    interface OnItemSelectedListener {
        void onItemSelected(PackageItemBean packageItemBean);
    }

    interface OnVersionSelectedListener {
        void onVersionSelected(PackageItemBean packageItemBean, PackageItemVersion version);
    }
}
