/*
 * Binds the custom floor button row by handing the item to the layout uncast, along with the
 * shared click listener.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemCustomFloorButtonLayoutBinding
import com.meizu.store.newhome2.bean.BaseItemBean

class CustomFloorButtonHolder : HomeItemVGHolder<HomeItemCustomFloorButtonLayoutBinding>() {

    override fun getItemType(): Int = 1035

    override fun getLayoutResId(): Int = R.layout.home_item_custom_floor_button_layout

    override fun convert(holder: BaseDataBindingHolder<HomeItemCustomFloorButtonLayoutBinding>, item: BaseItemBean) {
        // Variables are set and flushed together, so the callback and the item change in the same
        // frame.
        item?.let {
            holder.dataBinding?.item = it
            holder.dataBinding?.callback = mItemClickListener
            holder.dataBinding?.executePendingBindings()
        }

    }
}
