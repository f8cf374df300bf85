/*
 * Binds the common header row: it safe-casts the item to CommonItemBean, fixes both margins at
 * zero and passes the shared click listener. The bindings are then applied at once.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemCommonHeaderLayoutBinding
import com.meizu.store.newhome.home.model.bean.CommonItemBean
import com.meizu.store.newhome2.bean.BaseItemBean

class CommonHeaderHolder : HomeItemVGHolder<HomeItemCommonHeaderLayoutBinding>() {

    override fun getItemType(): Int = 1000

    override fun getLayoutResId(): Int = R.layout.home_item_common_header_layout

    override fun convert(holder: BaseDataBindingHolder<HomeItemCommonHeaderLayoutBinding>, item: BaseItemBean) {
        holder.dataBinding?.let {
            // A safe cast, so an item of any other type binds null rather than throwing.
            it.commonItem = item as? CommonItemBean
            it.topMargin = 0
            it.bottomMargin = 0
            it.clickListener = mItemClickListener
        }
        holder.dataBinding?.executePendingBindings()
    }
}
