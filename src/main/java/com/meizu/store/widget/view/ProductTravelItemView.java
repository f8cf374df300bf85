/*
 * Shows a configuration attribute item labelled with the travel bean's item name. setPriceView
 * hands a price TextView to the base item and returns this, so calls can be chained.
 */
package com.meizu.store.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.meizu.store.bean.product.ProductTravelBean;
import com.meizu.store.screen.detail.view.ProductAttrItem;

@SuppressLint("ViewConstructor")
public class ProductTravelItemView extends ProductAttrItem
{
    public ProductTravelItemView(Context context, ProductTravelBean travelBean)
    {
        super(context);
        setAttr(travelBean.getItemName());
    }

    public ProductTravelItemView setPriceView(TextView priceView)
    {
        setPriceInfoView(priceView);
        return this;
    }
}
