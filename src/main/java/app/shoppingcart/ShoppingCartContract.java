/*
 * Declares what the shopping cart view calls on its presenter: loading, the cart list, selecting
 * and deselecting goods, totals, deleting and changing counts, edit mode, the pre-purchase check
 * and opening details. ShoppingCartView receives it through setPresenter.
 */
package app.shoppingcart;

import com.meizu.store.bean.shoppingcart.CartBaseBean;
import com.meizu.store.bean.shoppingcart.ShoppingCartGoodsBean;

import java.util.ArrayList;

public interface ShoppingCartContract {
    void start();

    void loadData(boolean showLoading);

    ArrayList<CartBaseBean> getData();

    void selectAll(boolean isExcludeSelected);

    void deselectAll(boolean isExcludePackageSku);

    /**
     * Both totals come back as strings; getSelectedTotalPrice counts only the selected goods.
     */
    String getTotalPrice();

    String getSelectedTotalPrice();

    void changeSelectedState(ArrayList<CartBaseBean> cartItems);

    void onRecommendClick(ArrayList<CartBaseBean> cartItems, int position);

    /**
     * bean null deletes every selected goods; otherwise bound add-on position of bean.
     */
    void deleteGoods(ShoppingCartGoodsBean bean, int position);

    void changeNumber();

    ArrayList<ShoppingCartGoodsBean> getSelectedGoods(boolean isPayAllNow);

    /**
     * isAllSelected and isNoneSelected take the same isNoneUsable flag.
     */
    boolean isAllSelected(boolean isNoneUsable);

    boolean isNoneSelected(boolean isNoneUsable);

    void checkBeforeBuy();

    void setEditMode(boolean editType);

    void openFirstItem(ArrayList<CartBaseBean> goodsList);

    void openDetail(String itemId, int skuId);
}
