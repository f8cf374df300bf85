/*
 * Serializable copy of a PackageBean that takes its scalar fields and BigDecimal amounts by
 * reference and copies both item lists into new ArrayLists.
 */
package com.meizu.store.bean.product;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//可序列化
public class PackageSerializableBean implements Serializable {

    public int id;
    public String name;
    public String key;
    public BigDecimal profits;
    public BigDecimal price;
    public boolean available;
    public List<String> items;
    public List<PackageItemBean> packageItemBeanList;

    public PackageSerializableBean(PackageBean packageBean) {
        id = packageBean.id;
        name = packageBean.name;
        key = packageBean.key;
        profits = packageBean.profits;
        price = packageBean.price;
        available = packageBean.available;
        // New lists are always created, so a null or empty source list gives an empty list rather
        // than null; later adds or removes on the source lists do not reach these copies, though
        // the elements are shared.
        items = new ArrayList<>();
        if (packageBean.items != null && packageBean.items.size() > 0) {
            items.addAll(packageBean.items);
        }
        packageItemBeanList = new ArrayList<>();
        if (packageBean.packageItemBeanList != null && packageBean.packageItemBeanList.size() > 0) {
            packageItemBeanList.addAll(packageBean.packageItemBeanList);
        }
    }

}
