package v4

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R
import com.meizu.store.bean.bbs.MemberIntegralTask

/**
 * Rows of type 1002: one M value task (its name, what it gives, and the button that opens it).
 */
class EmptyItem : BaseItemProvider<FlowItem>() {
    override val itemViewType = 1002
    override val layoutId = R.layout.item_member_mcode_task

    override fun convert(helper: BaseViewHolder, item: FlowItem) {
        val task = item.data as? MemberIntegralTask ?: return
        helper.setText(R.id.taskName, task.taskName)
            .setText(R.id.taskDetail, task.detail)
            .setText(R.id.textActionButton, task.remark)
            .setEnabled(R.id.textActionButton, !task.complete)
    }
}
