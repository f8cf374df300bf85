/*
 * Builds the ordered entries of the mine menu. Each entry is a MenuItem2 made from an optional
 * drawable id, a title read from the Context's string resources, and an ItemType. createItems
 * returns a new list on each call. The list keeps entries in the order they are added, so moving
 * an add call moves the entry.
 */
package app.mine;

import android.content.Context;

import com.meizu.store.R;

import java.util.ArrayList;
import java.util.List;

import app.item.ItemType;
import app.item.MenuItem2;

public class MineItemProvider implements ItemProvider<List<MenuItem2>> {

    /**
     * The icon parameter is Object, so it takes a boxed drawable id or null. The third MenuItem2
     * argument is null for every entry built here.
     */
    private MenuItem2 createItem(Object icon, String title, ItemType type) {
        return new MenuItem2(icon, title, null, type);
    }

    @Override
    public List<MenuItem2> createItems(Context context) {
        List<MenuItem2> items = new ArrayList<>();
        // Without a Context no string can be resolved, so an empty list is returned rather than
        // null.
        if (context == null) {
            return items;
        }
        // The login entry has a title but no icon.
        items.add(createItem(null, context.getString(R.string.login), ItemType.LOGIN));
        // The MY_ORDERS and NONE entries carry neither icon nor title, so only their ItemType sets
        // them apart.
        items.add(createItem(null, null, ItemType.MY_ORDERS));
        items.add(createItem(R.drawable.ic_wait_payment, context.getString(R.string.wait_pay), ItemType.WAITTING_PAY));
        items.add(createItem(R.drawable.ic_wait_deliver, context.getString(R.string.wait_deliver), ItemType.WAITTING_DELIVER));
        items.add(createItem(R.drawable.ic_wait_receive, context.getString(R.string.wait_for_receipt), ItemType.WAITTING_RECEIVE));
        items.add(createItem(R.drawable.ic_finished_comment, context.getString(R.string.finished_comment), ItemType.EVALUATIONS));
        items.add(createItem(R.drawable.ic_customer_service, context.getString(R.string.my_order_service), ItemType.ORDER_SERVICE));
        // NONE sits between the five order-status entries above and the eight entries added below,
        // ending with SETTING.
        items.add(createItem(null, null, ItemType.NONE));

        items.add(createItem(R.drawable.ic_coupon, context.getString(R.string.coupon), ItemType.COUPON));
        items.add(createItem(R.drawable.ic_red_bag, context.getString(R.string.red_packet), ItemType.RED_PACKET));
        items.add(createItem(R.drawable.ic_delivery_address, context.getString(R.string.address_manage), ItemType.ADDRESS));
        items.add(createItem(R.drawable.ic_shop_location, context.getString(R.string.store_locator), ItemType.NEAR_SHOP));
        items.add(createItem(R.drawable.ic_my_collection, context.getString(R.string.collection), ItemType.COLLECTION));
        items.add(createItem(R.drawable.ic_mc, context.getString(R.string.user_m_code), ItemType.USER_M_CODE));
        items.add(createItem(R.drawable.ic_change_product, context.getString(R.string.user_exchange), ItemType.USER_EXCHANGE));
        items.add(createItem(R.drawable.ic_set_up, context.getString(R.string.settings), ItemType.SETTING));
        return items;
    }
}
