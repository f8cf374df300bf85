/*
 * Represents one spec column of a multi-spec product. Its options are kept both in display order
 * in configItemBeanList and by option id in configItemMap, so every option must be added to both.
 * Selection logic walks the list, while enabling by id goes through the map. restoreState clears
 * every option, after which setItemEnable and setItemSelected rebuild the column's state.
 */
package com.meizu.store.bean.product;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.meizu.store.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多规格商品配置列
 *
 */
public class ProductConfigBean extends BaseBean {

    @NonNull
    public final AttrId id;
    public final String name;
    public final List<PackageBean> configItemBeanList = new ArrayList<>();//每一列中的每一个config
    public final SparseArray<PackageBean> configItemMap = new SparseArray<>();

    public final int order;

    /**
     * Package-private, so columns can be created only within this package, as ProductDetailBean
     * does.
     */
    ProductConfigBean(@NonNull AttrId id, String name, int order) {
        this.id = id;
        this.name = name;
        this.order = order;
    }

    public PackageBean getItemSelected() {
        if (configItemBeanList.isEmpty()) return null;

        for (PackageBean packageBean : configItemBeanList) {
            if (packageBean.isSelected()) return packageBean;
        }
        return null;
    }

    public void restoreState() {
        for (PackageBean packageBean : configItemBeanList) {
            packageBean.setEnable(false);
            packageBean.setSelected(false);
        }
    }

    public void setItemEnable(int itemId) {
        PackageBean configItem = configItemMap.get(itemId);
        if (configItem != null) configItem.setEnable(true);
    }

    /**
     * Selects the option whose id matches, but only if it is enabled. A disabled match keeps its
     * prior state, and every other option is deselected.
     */
    public void setItemSelected(int itemId) {
        for (PackageBean bean : configItemBeanList) {
            if (itemId == bean.id) {
                if (bean.isEnable()) bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProductConfigBean{");
        sb.append("id=").append(id);
        sb.append(", name='").append(name).append('\'');
        sb.append(", configItemBeanList=").append(configItemBeanList);
        sb.append(", configItemMap=").append(configItemMap);
        sb.append(", order=").append(order);
        sb.append('}');
        return sb.toString();
    }
}
