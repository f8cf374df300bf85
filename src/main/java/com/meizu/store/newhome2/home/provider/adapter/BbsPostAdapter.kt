/*
 * Binds each BbsPostItemBean row. The item and the shared listener are set on the row's data
 * binding. The avatar is loaded through ImageLoader, with bm_ic_default_head as its default
 * drawable. The bindings are then flushed immediately.
 */
package com.meizu.store.newhome2.home.provider.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemBbsPostItemBinding
import com.meizu.store.newhome.home.model.bean.BbsPostItemBean
import app.cache.ImageLoader
import imageloader.ImageTransform
import app.newhome.action.ItemActionListener

class BbsPostAdapter protected constructor() :
    BaseQuickAdapter<BbsPostItemBean, BaseDataBindingHolder<HomeItemBbsPostItemBinding>>(0) {

    /**
     * Every row's binding receives this as its clickListener, so rows get null while it is unset.
     */
    private var listener: ItemActionListener? = null

    override fun convert(
        holder: BaseDataBindingHolder<HomeItemBbsPostItemBinding>,
        item: BbsPostItemBean
    ) {
        holder.dataBinding?.item = item
        holder.dataBinding?.clickListener = listener

        val avatarView = holder.dataBinding?.avatarView
        // The avatar view's own context is used. A null binding passes null for both the context
        // and the view.
        ImageLoader.load(
            avatarView?.context, avatarView, Int.MIN_VALUE, Int.MIN_VALUE, item.avatar,
            R.drawable.bm_ic_default_head, ImageTransform()
        )
        // Flushing now applies item and clickListener before the row is drawn, rather than on the
        // next frame.
        holder.dataBinding?.executePendingBindings()
    }
}
