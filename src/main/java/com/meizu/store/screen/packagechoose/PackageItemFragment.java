/*
 * Renders one page of the package chooser: reads the SPU, a package bean, the buy count, a title
 * and a discount from its arguments, and lists the bean's packageItemBeanList vertically through
 * PackageItemAdapter, which also receives the selection listener.
 */
package com.meizu.store.screen.packagechoose;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.store.R;
import com.meizu.store.bean.product.PackageSerializableBean;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.net.response.product.ProductDiscountItem;
import com.meizu.store.net.response.product.ProductSpuItem;

public class PackageItemFragment extends BaseFragment {

    private PackageContract.OnItemSelectedListener listener;

    /**
     * Must be set before onCreateView; the adapter gets the listener value only once, so a later
     * call does not reach it.
     */
    public void setListener(PackageContract.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_package_pager_item, container, false);
        // Arguments must be present; a missing buy_count reads as 0 and missing objects read as
        // null.
        ProductSpuItem spu = (ProductSpuItem) getArguments().get("pkg_spu");
        PackageSerializableBean itemBeans = (PackageSerializableBean) getArguments().get("pkg_bean_item");
        int currentBuyCount = getArguments().getInt("buy_count");
        String title = getArguments().getString("title");
        ProductDiscountItem discountItem = (ProductDiscountItem) getArguments().get("discount_item");

        RecyclerView recyclerView = v.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // itemBeans must be non-null here, since its packageItemBeanList is read directly.
        recyclerView.setAdapter(new PackageItemAdapter(getContext(), itemBeans.packageItemBeanList,
                spu, title, currentBuyCount, listener, discountItem));
        return v;
    }
}
