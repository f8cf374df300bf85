package com.meizu.store.bean.shoppingcart;

public class CartBaseBean implements Cloneable {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A copy of this row with its own selection and quantity, for the cart's backup.
     */
    public CartBaseBean copy() {
        try {
            return (CartBaseBean) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
