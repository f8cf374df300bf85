/*
 * Binds the full-screen ad row: it safe-casts the item to CommonItemBean, fixes offset and index
 * at zero, and wires the shared listener.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemFullScreenAdLayoutBinding
import com.meizu.store.newhome.home.model.bean.CommonItemBean
import com.meizu.store.newhome2.bean.BaseItemBean

class FullScreenAdHolder : HomeItemVGHolder<HomeItemFullScreenAdLayoutBinding>() {

    override fun getItemType(): Int = 1012


    override fun getLayoutResId(): Int = R.layout.home_item_full_screen_ad_layout

    override fun convert(holder: BaseDataBindingHolder<HomeItemFullScreenAdLayoutBinding>, item: BaseItemBean) {
        holder.dataBinding?.let {
            // A mismatched item type binds null instead of failing the cast.
            it.item = item as? CommonItemBean
            it.offset = 0
            it.index = 0
            it.listener = mItemClickListener
        }
        holder.dataBinding?.executePendingBindings()
    }
}
