/*
 * Binds the info-first goods row from a GoodsColorItemBean, with row and column indexes fixed at
 * zero and the shared click listener.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemGoodsInfoImageLayoutBinding
import com.meizu.store.newhome.home.model.bean.GoodsColorItemBean
import com.meizu.store.newhome2.bean.BaseItemBean

class GoodsInfoImageHolder : HomeItemVGHolder<HomeItemGoodsInfoImageLayoutBinding>() {

    override fun getItemType(): Int = 1009


    override fun getLayoutResId(): Int = R.layout.home_item_goods_info_image_layout

    override fun convert(holder: BaseDataBindingHolder<HomeItemGoodsInfoImageLayoutBinding>, item: BaseItemBean) {
        holder.dataBinding?.let {
            // The cast is safe, so an item of another type leaves colorItem null and the layout
            // falls back to its null handling.
            it.colorItem = item as? GoodsColorItemBean
            it.rowIndex = 0
            it.columnIndex = 0
            it.clickListener = mItemClickListener
        }
        holder.dataBinding?.executePendingBindings()
    }
}
