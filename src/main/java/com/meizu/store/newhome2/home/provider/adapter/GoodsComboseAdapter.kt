/*
 * Binds goods items into compose rows and sets each row's position variable to the measured line
 * count of its tag text. The count is capped at 2 and cached by text. convert applies a cached
 * count right away. On a cache miss it posts a measurement onto the tag view. That measurement
 * reads the text on the main thread, measures on the IO dispatcher and then writes the cache and
 * the binding back on the main thread.
 */
package com.meizu.store.newhome2.home.provider.adapter

import app.newhome.action.ItemActionListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.databinding.HomeItemGoodsComposeItemBinding
import com.meizu.store.newhome.home.model.bean.GoodsItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import util.TextWidthMeasurer

class GoodsComboseAdapter protected constructor() :
    BaseQuickAdapter<GoodsItemBean, BaseDataBindingHolder<HomeItemGoodsComposeItemBinding>>(0) {

    /**
     * Text-to-line-count cache, filled only by measureTitleLines. convert reads it by item title
     * to skip remeasuring.
     */
    private val lineCounts = HashMap<String, Int>()
    private var handler: ItemActionListener? = null

    // Measures the title's line count (at most 2) and caches it by the shown text
    private fun measureTitleLines(holder: BaseDataBindingHolder<HomeItemGoodsComposeItemBinding>, thisRun: GoodsComboseAdapter) {
        holder.dataBinding?.tagView?.let { view ->
            CoroutineScope(Dispatchers.Main).launch {
                val text = view.text.toString()
                val deferred = async(Dispatchers.IO) {
                    var result = TextWidthMeasurer.measure(view, view.width)
                    // For example, a measured 3 is stored and bound as 2, while 1 and 2 pass
                    // through unchanged.
                    if (result > 2) {
                        result = 2
                    }
                    // The cache key is the text tagView shows at measuring time, written on the
                    // main thread after awaiting; entries are never removed here.
                    result
                }
                val lineCount = deferred.await()
                thisRun.lineCounts[text] = lineCount
                holder.dataBinding?.setPosition(lineCount)
                holder.dataBinding?.executePendingBindings()
            }
        }

    }

    override fun convert(holder: BaseDataBindingHolder<HomeItemGoodsComposeItemBinding>, item: GoodsItemBean) {
        var lineCount = lineCounts[item.title]
        if (lineCount != null){
            holder.dataBinding?.setPosition(lineCount)
        } else {
            // post defers measuring to a later main-thread pass, so view.width reflects layout;
            // until then the row keeps whatever position value it already had.
            holder.dataBinding?.tagView?.post { measureTitleLines(holder, this) }
        }
        holder.dataBinding?.setGoodsItem(item)
        holder.dataBinding?.setItemClickListener(handler)
        // Forces the bindings to apply now rather than on the next frame, so recycled rows don't
        // briefly show the previous item.
        holder.dataBinding?.executePendingBindings()
    }
}
