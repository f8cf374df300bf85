package com.meizu.store.bean.purchase;

/**
 * A row of the buy-more list: type 0 the main goods, 1 the tips, 2 an add-on. select is whether an
 * add-on is ticked.
 */
public class PurchaseBaseBean {
    private int type;
    private boolean select;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
