/*
 * Binds a home-list entry with item type 1027 to the data-binding layout
 * home_channel_left1_right3_bottom2_image_layout. convert accepts only a CommonItemListBean and
 * hands it, with the inherited itemClickListener, to the binding.
 */
package app.home.channel

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeChannelLeft1Right3Bottom2ImageLayoutBinding
import com.meizu.store.newhome.home.model.bean.CommonItemListBean
import com.meizu.store.newhome2.bean.BaseItemBean
import app.home.holder.BaseHomeItemHolder2

class ChannelLeft1Right3Bottom2Provider : BaseHomeItemHolder2<HomeChannelLeft1Right3Bottom2ImageLayoutBinding>() {

    override fun getItemType(): Int = 1027

    override fun getLayoutResId(): Int = R.layout.home_channel_left1_right3_bottom2_image_layout

    override fun convert(
        baseDataBindingHolder: BaseDataBindingHolder<HomeChannelLeft1Right3Bottom2ImageLayoutBinding>,
        t: BaseItemBean
    ) {
        (t as? CommonItemListBean)?.let {
            // A bean of any other type is ignored, leaving a recycled view with whatever it last
            // displayed.
            baseDataBindingHolder.dataBinding?.item = it
            baseDataBindingHolder.dataBinding?.listener = itemClickListener
            // Applying the variables at once rather than on the next frame stops stale content
            // flashing in a reused row.
            baseDataBindingHolder.dataBinding?.executePendingBindings()
        }
    }
}
