/*
 * Binds a tips item by setting the bean as a CommonItemListBean on the data-bound layout, with
 * index and position 0 and the shared click listener, then flushes the bindings.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemTipsLayoutBinding
import com.meizu.store.newhome.home.model.bean.CommonItemListBean
import com.meizu.store.newhome2.bean.BaseItemBean

class TipsBinder : BaseHomeItemHolder2<HomeItemTipsLayoutBinding>() {
    override val layoutId: Int
        get() = R.layout.home_item_tips_layout

    override val itemViewType: Int
        get() = 1002

    override fun convert(baseDataBindingHolder: BaseDataBindingHolder<HomeItemTipsLayoutBinding>, baseItemBean: BaseItemBean) {
        val binding = baseDataBindingHolder.dataBinding
        if (binding != null) {
            // A bean of another type is bound as null instead of throwing.
            binding.setItem(baseItemBean as? CommonItemListBean)
            binding.setIndex(0)
            binding.setPosition(0)
            binding.setListener(itemClickListener)
        }
        baseDataBindingHolder.dataBinding?.executePendingBindings()
    }
}
