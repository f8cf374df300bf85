/*
 * Binds a forum post row. A BbsPostItemBean and the shared click listener go into the binding, the
 * avatar image is loaded through ImageLoader, and pending bindings are flushed.
 */
package app.home.holder

import app.image.ImageLoadListener
import app.cache.ImageLoader
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemBbsPostItemBinding
import com.meizu.store.newhome.home.model.bean.BbsPostItemBean
import com.meizu.store.newhome2.bean.BaseItemBean

class BbsPostHolder : BaseHomeItemHolder2<HomeItemBbsPostItemBinding>() {

    override fun getItemType(): Int {
        return 1032
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_item_bbs_post_item
    }

    override fun convert(
        holder: BaseDataBindingHolder<HomeItemBbsPostItemBinding>,
        t: BaseItemBean
    ) {
        // Any other bean type returns here and leaves the row's views as they were.
        val item = t as? BbsPostItemBean ?: return
        holder.dataBinding?.setItem(item)
        holder.dataBinding?.setClickListener(itemClickListener)
        ImageLoader.load(
            holder.dataBinding?.avatarView?.context, holder.dataBinding?.avatarView,
            Int.MIN_VALUE, Int.MIN_VALUE, item.avatar,
            R.drawable.default_image_bg, ImageLoadListener()
        )
        // Applies the item and listener to the views now rather than at the next scheduled binding
        // pass.
        holder.dataBinding?.executePendingBindings()
    }
}
