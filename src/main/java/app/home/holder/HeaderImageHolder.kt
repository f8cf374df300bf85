/*
 * Binds the header image row: it safe-casts the item to CommonItemBean, zeroes both indexes and
 * passes the shared click handler to the layout.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemHeaderImageLayoutBinding
import com.meizu.store.newhome.home.model.bean.CommonItemBean
import com.meizu.store.newhome2.bean.BaseItemBean

class HeaderImageHolder : HomeItemVGHolder<HomeItemHeaderImageLayoutBinding>() {

    override fun getItemType(): Int = 1006

    override fun getLayoutResId(): Int = R.layout.home_item_header_image_layout

    override fun convert(holder: BaseDataBindingHolder<HomeItemHeaderImageLayoutBinding>, item: BaseItemBean) {
        holder.dataBinding?.let {
            // The safe cast turns an item of another type into a null item.
            it.item = item as? CommonItemBean
            it.itemIndex = 0
            it.sectionIndex = 0
            it.itemClickHandler = mItemClickListener
        }
        holder.dataBinding?.executePendingBindings()
    }
}
