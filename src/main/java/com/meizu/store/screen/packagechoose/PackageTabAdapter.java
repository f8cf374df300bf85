/*
 * Builds one PackageItemFragment per package for a ViewPager. Each fragment's arguments carry the
 * product, the package, the buy count, the title and that package's discount, and the item
 * listener is set on each fragment. Because getItemPosition always returns POSITION_NONE, each
 * notifyDataSetChanged recreates all pages from the current package beans.
 */
package com.meizu.store.screen.packagechoose;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meizu.store.bean.product.PackageSerializableBean;
import com.meizu.store.net.response.product.ProductDiscountItem;
import com.meizu.store.net.response.product.ProductSpuItem;

import java.util.List;
import java.util.Map;

/**
 * One page per package, titled by the package name. Pages are rebuilt on notifyDataSetChanged so a
 * chosen version shows at once.
 */
class PackageTabAdapter extends FragmentStatePagerAdapter {

    private final ProductSpuItem product;
    private final List<PackageSerializableBean> packages;
    private final int buyCount;
    private final PackageContract.OnItemSelectedListener listener;
    private final String title;
    private final Map<String, ProductDiscountItem> discounts;

    PackageTabAdapter(FragmentManager fm, ProductSpuItem product, List<PackageSerializableBean> packages, String holdDay,
                      int buyCount, PackageContract.OnItemSelectedListener listener, String title,
                      Map<String, ProductDiscountItem> discounts) {
        // With this behaviour only the page on screen reaches the resumed state; neighbouring
        // pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.product = product;
        this.packages = packages;
        this.buyCount = buyCount;
        this.listener = listener;
        this.title = title;
        this.discounts = discounts;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PackageSerializableBean pkg = packages.get(position);
        Bundle args = new Bundle();
        args.putSerializable("pkg_spu", product);
        args.putSerializable("pkg_bean_item", pkg);
        args.putInt("buy_count", buyCount);
        args.putString("title", title);
        if (discounts != null) {
            // The discount is looked up by pkg.key, so a package with no entry stores null. When
            // the map itself is null, the argument is left out.
            args.putSerializable("discount_item", discounts.get(pkg.key));
        }
        PackageItemFragment fragment = new PackageItemFragment();
        fragment.setArguments(args);
        // The listener does not go into the arguments, so it lives only on this fragment instance.
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The pager treats every page as removed, so it builds pages again through getItem, at the
        // cost of recreating each fragment.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return packages.get(position).name;
    }
}
