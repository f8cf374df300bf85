/*
 * Binds a single-image item by giving the data-bound layout the bean as a CommonItemBean, position
 * and index 0 and the shared click listener, then flushes the bindings.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemSingleImageLayoutBinding
import com.meizu.store.newhome.home.model.bean.CommonItemBean
import com.meizu.store.newhome2.bean.BaseItemBean

class SingleImageBinder : BaseHomeItemHolder2<HomeItemSingleImageLayoutBinding>() {
    override val layoutId: Int
        get() = R.layout.home_item_single_image_layout

    override val itemViewType: Int
        get() = 1010

    override fun convert(baseDataBindingHolder: BaseDataBindingHolder<HomeItemSingleImageLayoutBinding>, baseItemBean: BaseItemBean) {
        val binding = baseDataBindingHolder.dataBinding
        if (binding != null) {
            // Any other bean type arrives in the layout as null rather than failing the cast.
            binding.setItem(baseItemBean as? CommonItemBean)
            binding.setPosition(0)
            binding.setIndex(0)
            binding.setListener(itemClickListener)
        }
        baseDataBindingHolder.dataBinding?.executePendingBindings()
    }
}
