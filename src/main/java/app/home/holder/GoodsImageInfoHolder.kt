/*
 * Binds the image-first goods row from a GoodsColorItemBean, with row and column indexes fixed at
 * zero and the shared click listener.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemGoodsImageInfoLayoutBinding
import com.meizu.store.newhome.home.model.bean.GoodsColorItemBean
import com.meizu.store.newhome2.bean.BaseItemBean

class GoodsImageInfoHolder : HomeItemVGHolder<HomeItemGoodsImageInfoLayoutBinding>() {

    override fun getItemType(): Int = 1008


    override fun getLayoutResId(): Int = R.layout.home_item_goods_image_info_layout

    override fun convert(holder: BaseDataBindingHolder<HomeItemGoodsImageInfoLayoutBinding>, item: BaseItemBean) {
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
