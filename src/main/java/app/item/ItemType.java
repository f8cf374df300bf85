/*
 * Pairs each personal center menu entry with a ViewType fixed when the constant is built. The
 * field is final, so an entry's row kind never changes at run time.
 */
package app.item;

import model.ViewType;

/**
 * Entries of the personal center menu, each with the kind of row it shows as.
 */
public enum ItemType {
    /**
     * LOGIN is the only entry shown as a header row.
     */
    LOGIN(ViewType.TYPE_HEADER_ITEM),
    MY_ORDERS(ViewType.TYPE_TITLE_ITEM),
    WAITTING_PAY(ViewType.TYPE_GRID_ITEM),
    WAITTING_DELIVER(ViewType.TYPE_GRID_ITEM),
    WAITTING_RECEIVE(ViewType.TYPE_GRID_ITEM),
    EVALUATIONS(ViewType.TYPE_GRID_ITEM),
    ORDER_SERVICE(ViewType.TYPE_GRID_ITEM),
    /**
     * NONE is the only entry shown as a divider row.
     */
    NONE(ViewType.TYPE_DIVIDER_ITEM),
    COUPON(ViewType.TYPE_GRID_ITEM),
    RED_PACKET(ViewType.TYPE_GRID_ITEM),
    ADDRESS(ViewType.TYPE_LINEAR_ITEM),
    NEAR_SHOP(ViewType.TYPE_GRID_ITEM),
    COLLECTION(ViewType.TYPE_LINEAR_ITEM),
    USER_M_CODE(ViewType.TYPE_GRID_ITEM),
    USER_EXCHANGE(ViewType.TYPE_GRID_ITEM),
    SETTING(ViewType.TYPE_LINEAR_ITEM),
    /**
     * USER_WHOLE_ORDER and MY_ORDERS are the two title rows.
     */
    USER_WHOLE_ORDER(ViewType.TYPE_TITLE_ITEM),
    BANK_CARDS(ViewType.TYPE_LINEAR_ITEM);

    private final ViewType viewType;

    ItemType(ViewType viewType) {
        this.viewType = viewType;
    }

    public ViewType getViewType() {
        return viewType;
    }
}
