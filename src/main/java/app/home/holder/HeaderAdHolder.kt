/*
 * Binds the header ad row: it safe-casts the item to CommonItemBean, zeroes the row and column
 * indexes, and passes the shared listener.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemHeaderAdLayoutBinding
import com.meizu.store.newhome.home.model.bean.CommonItemBean
import com.meizu.store.newhome2.bean.BaseItemBean

class HeaderAdHolder : HomeItemVGHolder<HomeItemHeaderAdLayoutBinding>() {

    override fun getItemType(): Int = 1019


    override fun getLayoutResId(): Int = R.layout.home_item_header_ad_layout

    override fun convert(holder: BaseDataBindingHolder<HomeItemHeaderAdLayoutBinding>, item: BaseItemBean) {
        holder.dataBinding?.let {
            // An item of another type binds null here rather than throwing.
            it.item = item as? CommonItemBean
            it.rowIndex = 0
            it.columnIndex = 0
            it.clickListener = mItemClickListener
        }
        holder.dataBinding?.executePendingBindings()
    }
}
