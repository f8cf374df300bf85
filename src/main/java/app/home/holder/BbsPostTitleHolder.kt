/*
 * Binds a post title row by handing a BbsPostTitleItemBean to the binding and applying it at once.
 * Any other bean type is ignored, leaving the views unchanged.
 */
package app.home.holder

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemBbsPostTitleItemBinding
import com.meizu.store.newhome.home.model.bean.BbsPostTitleItemBean
import com.meizu.store.newhome2.bean.BaseItemBean

class BbsPostTitleHolder : BaseHomeItemHolder2<HomeItemBbsPostTitleItemBinding>() {

    /**
     * Reported as itemViewType through BaseHomeItemHolder2.
     */
    override fun getItemType(): Int {
        return 1041
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_item_bbs_post_title_item
    }

    override fun convert(
        holder: BaseDataBindingHolder<HomeItemBbsPostTitleItemBinding>,
        t: BaseItemBean
    ) {
        val item = t as? BbsPostTitleItemBean ?: return
        holder.dataBinding?.setPostTitleItem(item)
        holder.dataBinding?.executePendingBindings()
    }
}
