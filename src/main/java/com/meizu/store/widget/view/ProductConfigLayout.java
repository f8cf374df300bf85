/*
 * Builds a product's options in code. populate clears the layout, then appends a title TextView
 * and a MeasuredLabelGroup of option views, first for the optional travel add-ons and then for
 * each configuration category. Each option view is linked to its bean or traveler, takes that
 * item's selected and enabled state, and reports taps to the ConfigItemClickListener. The listener
 * is read at tap time, so it can be set before or after populate.
 */
package com.meizu.store.widget.view;

import app.cache.DensityUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.product.bundle.MeasuredLabelGroup;

import com.meizu.store.bean.product.AttrId;
import com.meizu.store.bean.product.PackageBean;
import com.meizu.store.bean.product.ProductConfigBean;
import com.meizu.store.bean.product.ProductTravelers;

import java.util.List;

import me.daemon.AdaptiveLabelGroup;

/**
 * 商品配置ViewGroup
 */

public class ProductConfigLayout extends LinearLayout {

    private ConfigItemClickListener itemClickListener;

    public ProductConfigLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemClickListener(ConfigItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Builds a section title that wraps its content, uses medium sans-serif and is vertically
     * centred, with a fixed 30 dp right padding. Colour, text size and top and bottom padding come
     * from resource ids.
     */
    private TextView createTextView(String name) {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(getResources().getColor(2131101048));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(2131165779));
        textView.setText(name);
        textView.setPadding(0, getContext().getResources().getDimensionPixelOffset(2131166112),
                DensityUtil.dpToPx(30, getContext()),
                getContext().getResources().getDimensionPixelOffset(2131165646));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    public void populate(@NonNull final  ProductTravelers productTravelers, List<ProductConfigBean> categories, TextView priceInfo) {
        // Clearing first means a repeat call replaces the whole view tree instead of appending to
        // it.
        removeAllViews();
        int horizontalSpacing = DensityUtil.dpToPx(16, getContext());
        // 10.67 dp goes through the float conversion so the fraction is kept until the final cast
        // to int.
        int verticalSpacing = (int) DensityUtil.floatDpToPx(10.67f, getContext());
        // The add-on section appears only when canTravel returns true, and it is always added
        // before the categories.
        if (productTravelers.canTravel()) {
            //可选附加项
            TextView textView = createTextView(productTravelers.travelName);
            this.addView(textView);
            MeasuredLabelGroup labelGroup = new MeasuredLabelGroup(getContext());
            labelGroup.setHorizontalDividerSize(horizontalSpacing);
            labelGroup.setVerticalDividerSize(verticalSpacing);
            this.addView(labelGroup);
            for(final ProductTravelers.ProductTraveler traveler : productTravelers.travelers) {
                final TravelItemView travelItemView = new TravelItemView(getContext(), traveler.travelBean);
                travelItemView.bindPriceInfoView(priceInfo);
                traveler.setTravelItemView(travelItemView);
                travelItemView.setLayoutParams(
                        new AdaptiveLabelGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Only travelers whose item id equals productTravelers.itemId start selected; if
                // none match, no traveler is shown as selected.
                if (traveler.travelBean.getItemId() == productTravelers.itemId) {
                    travelItemView.setSelected(true);
                } else {
                    travelItemView.setSelected(false);
                }
                travelItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != itemClickListener) {
                            // The listener receives both the group and the tapped traveler.
                            // Selection is not changed here, so the listener decides what to
                            // update.
                            itemClickListener.onTravelerClick(productTravelers, traveler);
                        }
                    }
                });
                labelGroup.addView(travelItemView);
            }
        }
        // key lives outside both loops, so it keeps its last assigned value across categories. It
        // is only read for package categories, where it has just been set.
        String key = "";
        for (final ProductConfigBean category : categories) {
            TextView textView = createTextView(category.name);
            this.addView(textView);
            MeasuredLabelGroup labelGroup = new MeasuredLabelGroup(getContext());
            labelGroup.setHorizontalDividerSize(horizontalSpacing);
            labelGroup.setVerticalDividerSize(verticalSpacing);
            this.addView(labelGroup);
            // packageNumber restarts for each category and numbers that category's items from 1 in
            // list order.
            int packageNumber = 0;
            for (final PackageBean packageBean : category.configItemBeanList) {
                final PackagePriceItemView packageView = new PackagePriceItemView(getContext(), packageBean);
                packageView.bindPriceInfoView(priceInfo);
                packageView.setLayoutParams(
                        new AdaptiveLabelGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                labelGroup.addView(packageView);
                packageBean.setItemView(packageView);
                // A fresh view takes the state its bean already holds.
                packageView.setEnabled(packageBean.isEnable());
                packageView.setSelected(packageBean.isSelected());
                packageNumber ++;

                // In a package category the third item gets the key _set_3, so reordering the list
                // changes the keys.
                if (category.id.isPackage) {
                    key = "_set_" + packageNumber;
                }

                // The shared key variable changes on later iterations, so each item's listener
                // captures its own effectively final copy.
                final String keyFinal = key;
                packageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For package categories the set key is reported first, followed by
                        // onPackageClick on the same tap.
                        if (category.id.isPackage && null != itemClickListener) {
                            itemClickListener.onPackageSetClick(keyFinal);
                        }
                        if (null != itemClickListener) {
                            itemClickListener.onPackageClick(category.id, packageBean.id);
                        }
                    }
                });
            }
        }
    }

    public interface ConfigItemClickListener {
        void onTravelerClick(ProductTravelers productTravelers, ProductTravelers.ProductTraveler productTraveler);
        void onPackageClick(@NonNull AttrId attrId, int itemId);
        void onPackageSetClick(String key);
    }
}
