/*
 * Binds a single-goods item by handing it to the data-bound layout as a GoodsItemBean, together
 * with index 0, position 0 and the shared click listener, then flushes the bindings.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemSingleGoodsLayoutBinding
import com.meizu.store.newhome.home.model.bean.GoodsItemBean
import com.meizu.store.newhome2.bean.BaseItemBean

class SingleGoodsBinder : BaseHomeItemHolder2<HomeItemSingleGoodsLayoutBinding>() {
    override val layoutId: Int
        get() = R.layout.home_item_single_goods_layout

    override val itemViewType: Int
        get() = 1011

    override fun convert(baseDataBindingHolder: BaseDataBindingHolder<HomeItemSingleGoodsLayoutBinding>, baseItemBean: BaseItemBean) {
        val binding = baseDataBindingHolder.dataBinding
        if (binding != null) {
            // Any bean that is not a GoodsItemBean is bound as null instead of throwing.
            binding.setItem(baseItemBean as? GoodsItemBean)
            binding.setIndex(0)
            binding.setPosition(0)
            binding.setListener(itemClickListener)
        }
        baseDataBindingHolder.dataBinding?.executePendingBindings()
    }
}
