package v4

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R

/**
 * Rows of type 1000: the placeholder a list shows when it has no records.
 */
class FlowHeaderItem : BaseItemProvider<FlowItem>() {
    override val itemViewType = 1000
    override val layoutId = R.layout.item_member_flow_empty

    override fun convert(helper: BaseViewHolder, item: FlowItem) {
    }
}
