/*
 * Presenter contract for the purchase screen: it shows item lists, optionally with a present
 * parameter, reacts to actions and updates one item's selection.
 */
package purchase2

import app.base.BasePresenter
import com.meizu.store.bean.purchase.PurchaseBaseBean

interface PurchaseCallback : BasePresenter {
    fun showItems(dataList: ArrayList<PurchaseBaseBean>?)
    fun showItemsWithPresent(dataList: ArrayList<PurchaseBaseBean>?, presentParam: String?)
    fun onAction(action: String?)
    fun updateSelection(itemId: String?, skuId: String?, packageId: String?, packageSkuIds: String?, quantity: String?, selected: String?)
}
