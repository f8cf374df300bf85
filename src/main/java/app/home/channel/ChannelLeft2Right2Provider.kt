/*
 * Binds a home-list entry with item type 1025 to the data-binding layout
 * home_channel_left2_right2_image_layout. convert accepts only a CommonItemListBean and hands it,
 * with the inherited itemClickListener, to the binding.
 */
package app.home.channel

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeChannelLeft2Right2ImageLayoutBinding
import com.meizu.store.newhome.home.model.bean.CommonItemListBean
import com.meizu.store.newhome2.bean.BaseItemBean
import app.home.holder.BaseHomeItemHolder2

class ChannelLeft2Right2Provider : BaseHomeItemHolder2<HomeChannelLeft2Right2ImageLayoutBinding>() {

    override fun getItemType(): Int = 1025

    override fun getLayoutResId(): Int = R.layout.home_channel_left2_right2_image_layout

    override fun convert(
        baseDataBindingHolder: BaseDataBindingHolder<HomeChannelLeft2Right2ImageLayoutBinding>,
        t: BaseItemBean
    ) {
        (t as? CommonItemListBean)?.let {
            // Nothing is bound when the bean is another type, and a recycled view keeps what it
            // showed before.
            baseDataBindingHolder.dataBinding?.item = it
            baseDataBindingHolder.dataBinding?.listener = itemClickListener
            // Immediate execution avoids a frame in which a reused row still displays the previous
            // item.
            baseDataBindingHolder.dataBinding?.executePendingBindings()
        }
    }
}
