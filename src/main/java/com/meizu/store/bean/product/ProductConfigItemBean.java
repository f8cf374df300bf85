/*
 * One selectable package option whose enabled and selected state is pushed to its view. The view
 * is held only through a weak reference, so the bean does not keep it alive.
 */
package com.meizu.store.bean.product;

import com.meizu.store.bean.BaseBean;
import com.meizu.store.widget.view.ProductConfigItemView;

import java.lang.ref.WeakReference;

/**
 *#描述：选择套餐的单个对象
 */

public class ProductConfigItemBean extends BaseBean {
    public int id;
    public String order;
    public String name;

    private WeakReference<ProductConfigItemView> itemView;

    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    /**
     * The enabled flag is stored even when the view is missing or already collected; selection is
     * not stored at all and only reaches a live view.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (itemView != null && itemView.get() != null) {
            itemView.get().setEnabled(enable);
        }
    }

    public void setSelected(boolean selected) {
        if (itemView != null && itemView.get() != null) {
            itemView.get().setSelected(selected);
        }
    }

    public ProductConfigItemView getItemView() {
        return itemView.get();
    }

    public void setItemView(ProductConfigItemView itemView) {
        this.itemView = new WeakReference<>(itemView);
    }
}
