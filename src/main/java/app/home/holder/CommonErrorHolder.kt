/*
 * Binds the error row: it ignores the bound item, fixes the error top margin and offset at zero,
 * and routes error clicks to the shared item click listener.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemCommonErrorLayoutBinding
import com.meizu.store.newhome2.bean.BaseItemBean

class CommonErrorHolder : HomeItemVGHolder<HomeItemCommonErrorLayoutBinding>() {

    override fun getItemType(): Int = 1020


    override fun getLayoutResId(): Int = R.layout.home_item_common_error_layout

    override fun convert(holder: BaseDataBindingHolder<HomeItemCommonErrorLayoutBinding>, item: BaseItemBean) {
        holder.dataBinding?.let {
            it.errorTopMargin = 0
            it.offset = 0
            it.errorListener = mItemClickListener
        }
        // Forces the binding to apply now instead of on the next frame, so a recycled row never
        // shows its old values.
        holder.dataBinding?.executePendingBindings()
    }
}
