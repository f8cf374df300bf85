package v4

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R
import com.meizu.store.bean.bbs.MemberIntegralFlow

/**
 * Rows of type 1001: one M value record (what it was for, when, and the points).
 */
class FlowFooterItem : BaseItemProvider<FlowItem>() {
    override val itemViewType = 1001
    override val layoutId = R.layout.item_member_flow_record

    override fun convert(helper: BaseViewHolder, item: FlowItem) {
        val flow = item.data as? MemberIntegralFlow ?: return
        helper.setText(R.id.flowRemark, flow.remark)
            .setText(R.id.flowDate, flow.date)
            .setText(R.id.flowPoint, flow.point.toString())
    }
}
