/*
 * Binds combo button items (item type 1029) to their data-binding layout, passing the bound item
 * and the provider's click listener to the binding and flushing it at once.
 */
package app.goods.combo

import app.home.holder.BaseHomeItemHolder2
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemGoodsComboseBtnBinding
import com.meizu.store.newhome.home.model.bean.GoodComboseItemBtn
import com.meizu.store.newhome2.bean.BaseItemBean

/**
 * @desc 套餐按钮类型
 */
class ComboBtnProvider : BaseHomeItemHolder2<HomeItemGoodsComboseBtnBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.home_item_goods_combose_btn
    }

    override fun getItemType(): Int {
        return 1029
    }

    override fun convert(baseDataBindingHolder: BaseDataBindingHolder<HomeItemGoodsComboseBtnBinding>, t: BaseItemBean) {
        // Beans of other types fall through without touching the binding.
        val item = t as? GoodComboseItemBtn

        if (item != null) {
            baseDataBindingHolder.dataBinding?.item = item
            baseDataBindingHolder.dataBinding?.handler = this.itemClickListener
            // Applies the bindings now instead of on the next frame, so a recycled row shows no
            // stale values.
            baseDataBindingHolder.dataBinding?.executePendingBindings()
        }
    }
}
