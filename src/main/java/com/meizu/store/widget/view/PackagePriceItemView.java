/*
 * A PriceView subclass built in code from a PackageBean and labelled with the bean's name.
 * bindPriceInfoView hands a price TextView to the superclass and returns this, so calls can be
 * chained.
 */
package com.meizu.store.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import app.product.bundle.PriceView;

import com.meizu.store.bean.product.PackageBean;

/**
 * 礼包项目 View 包括价格
 */
@SuppressLint("ViewConstructor")
public class PackagePriceItemView extends PriceView {

    public PackagePriceItemView(Context context, PackageBean packageBean) {
        super(context);
        setAttr(packageBean.name);
    }

    public PackagePriceItemView bindPriceInfoView(TextView priceInfoView){
        setPriceInfoView(priceInfoView);
        return this;
    }
}
