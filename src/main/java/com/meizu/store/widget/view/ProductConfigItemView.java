/*
 * Package option in a product's attribute list, labeled with the package name and optionally tied
 * to a price text view.
 */
package com.meizu.store.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.meizu.store.bean.product.PackageBean;
import com.meizu.store.screen.detail.view.ProductAttrItem;

/**
 * 产品套餐中套餐项
 */
@SuppressLint("ViewConstructor")
public class ProductConfigItemView extends ProductAttrItem {

    /**
     * There is no constructor that XML inflation can use, hence the suppressed lint warning;
     * packageBean must be non-null.
     */
    public ProductConfigItemView(Context context, PackageBean packageBean) {
        super(context);
        setAttr(packageBean.name);
    }

    /**
     * Returns this so the binding can be chained right after construction.
     */
    public ProductConfigItemView bindPriceView(TextView textView) {
        setPriceInfoView(textView);
        return this;
    }

}
