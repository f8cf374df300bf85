/*
 * Binds a home-list entry with item type 1026 to the data-binding layout
 * home_channel_left3_right3_image_layout. convert accepts only a CommonItemListBean and hands it,
 * with the inherited itemClickListener, to the binding.
 */
package app.home.channel

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeChannelLeft3Right3ImageLayoutBinding
import com.meizu.store.newhome.home.model.bean.CommonItemListBean
import com.meizu.store.newhome2.bean.BaseItemBean
import app.home.holder.BaseHomeItemHolder2

class ChannelLeft3Right3Provider : BaseHomeItemHolder2<HomeChannelLeft3Right3ImageLayoutBinding>() {

    override fun getItemType(): Int = 1026

    override fun getLayoutResId(): Int = R.layout.home_channel_left3_right3_image_layout

    override fun convert(
        baseDataBindingHolder: BaseDataBindingHolder<HomeChannelLeft3Right3ImageLayoutBinding>,
        t: BaseItemBean
    ) {
        (t as? CommonItemListBean)?.let {
            // A bean of another type skips all binding, so a recycled view keeps its earlier
            // content.
            baseDataBindingHolder.dataBinding?.item = it
            baseDataBindingHolder.dataBinding?.listener = itemClickListener
            // Executing the pending bindings now keeps a reused row from flashing the previous
            // item's data.
            baseDataBindingHolder.dataBinding?.executePendingBindings()
        }
    }
}
