package listener;

import com.meizu.store.bean.shoppingcart.CartItemBean;

/**
 * Taps on a goods of the make-up-an-order list: the goods itself, or its add-to-cart button.
 */
public interface OrderItemListener {
    void onItemClick(String itemNumber, String skuId, int position);

    void onAddToCart(CartItemBean cartItemBean, String price, int position);
}
