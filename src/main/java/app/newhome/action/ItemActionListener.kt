/*
 * Contract for reacting to a click on a home item.
 */
package app.newhome.action

import com.meizu.store.newhome2.bean.BaseItemBean

interface ItemActionListener {

    fun handleItemClick(bean: BaseItemBean, itemId: Int, position: Int)

}
