package callback;

import com.meizu.store.bean.shoppingcart.CartBaseBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartGoodsBean;

import java.util.ArrayList;

/**
 * What the cart rows report to the cart screen. recomm is true for a tap on a recommendation, with
 * data the recommended goods and position the one tapped.
 */
public interface CartActionCallback {
    void onCartItemChanged(ArrayList<CartBaseBean> data, int position, ArrayList<CartBaseBean> goods, boolean edit, boolean recomm);

    void openDetail(String itemNumber, int skuId);

    void onDeleteGoods(ShoppingCartGoodsBean goods, int index);
}
