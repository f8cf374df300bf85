/*
 * Models one selectable option in a product's spec column, either an attribute value or a
 * purchasable package built from a PackageResponse. Besides its data fields, it tracks enabled and
 * selected flags and copies each change onto a PackagePriceItemView. That view is held through a
 * WeakReference, so the bean does not keep it from being garbage collected. A view must be
 * attached with setItemView before flag changes reach the screen; changes made earlier only update
 * the fields.
 */
package com.meizu.store.bean.product;

import com.meizu.store.bean.BaseBean;
import com.meizu.store.net.response.product.PackageResponse;
import com.meizu.store.widget.view.PackagePriceItemView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PackageBean extends BaseBean {

    public String key;
    public BigDecimal profits;
    public BigDecimal price;
    public boolean available;
    public List<String> items;
    public List<PackageItemBean> packageItemBeanList;
    public String name;
    public int id;

    private boolean enable;
    private boolean isSelected = false;

    private String imageColor;
    private WeakReference<PackagePriceItemView> itemView;

    public PackageBean() {
    }

    /**
     * Copies id, name, price, profits, availability and item keys from the response.
     * packageItemBeanList starts empty so that callers can append resolved items.
     */
    public PackageBean(String key, PackageResponse packageResponse){
        this.key = key;
        this.id = packageResponse.getId();
        this.name = packageResponse.getName();
        this.price = packageResponse.getPrice();
        this.profits = packageResponse.getProfits();
        this.available = packageResponse.isAvailable();
        this.items = packageResponse.getItems();
        this.packageItemBeanList = new ArrayList<>();
    }

    public String getImageColor() {
        return imageColor;
    }

    public PackagePriceItemView getItemView() {
        return itemView.get();
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        // Both checks are needed: no view may have been attached yet, or the referent may already
        // have been collected.
        if (itemView != null && itemView.get() != null) {
            itemView.get().setEnabled(enable);
        }
    }

    public void setImageColor(String imageColor) {
        this.imageColor = imageColor;
    }

    public void setItemView(PackagePriceItemView itemView) {
        // Each call replaces the previous reference, so only the latest view receives flag
        // updates.
        this.itemView = new WeakReference<>(itemView);
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        if (itemView != null && itemView.get() != null) {
            itemView.get().setSelected(selected);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PackageBean{");
        sb.append("key='").append(key).append('\'');
        sb.append(", profits=").append(profits);
        sb.append(", price=").append(price);
        sb.append(", available=").append(available);
        sb.append(", items=").append(items);
        sb.append(", packageItemBeanList=").append(packageItemBeanList);
        sb.append(", name='").append(name).append('\'');
        sb.append(", id=").append(id);
        sb.append(", enable=").append(enable);
        sb.append(", imageColor='").append(imageColor).append('\'');
        sb.append(", itemView=").append(itemView);
        sb.append('}');
        return sb.toString();
    }
}
