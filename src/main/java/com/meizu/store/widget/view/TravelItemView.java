/*
 * A PriceView subclass built in code from a ProductTravelBean and labelled with its item name.
 * bindPriceInfoView passes a price TextView to the superclass and returns this, so calls can be
 * chained.
 */
package com.meizu.store.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import app.product.bundle.PriceView;

import com.meizu.store.bean.product.ProductTravelBean;

/**
 * 商品附加信息中的可选附加项目
 */
@SuppressLint("ViewConstructor")
public class TravelItemView extends PriceView {

    public TravelItemView(Context context, ProductTravelBean productTravelBean) {
        super(context);
        setAttr(productTravelBean.getItemName());
    }

    public TravelItemView bindPriceInfoView(TextView priceInfoView){
        setPriceInfoView(priceInfoView);
        return this;
    }
}
