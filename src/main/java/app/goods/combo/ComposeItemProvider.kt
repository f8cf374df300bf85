/*
 * Binds the goods items of a compose group and supplies a position value, capped at 2, for their
 * tag view. convert looks up a per-provider cache by the item's title. On a miss it posts
 * measureLater, which measures on a background dispatcher, clamps the result, stores it under the
 * tag's displayed text and rebinds. The click listener and binding flush run on every call, even
 * when the bean is not a GoodsItemBean.
 */
package app.goods.combo

import app.home.holder.BaseHomeItemHolder2
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemGoodsComposeItemBinding
import com.meizu.store.newhome.home.model.bean.GoodsItemBean
import com.meizu.store.newhome2.bean.BaseItemBean
import util.TextWidthMeasurer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * @desc 组合商品子项的holder
 */
class ComposeItemProvider : BaseHomeItemHolder2<HomeItemGoodsComposeItemBinding>() {
    /**
     * Shared by every holder of this provider and written only on the main thread, after await.
     */
    private val widths = HashMap<String, Int>()
    override fun getLayoutResId(): Int {
        return R.layout.home_item_goods_compose_item
    }

    override fun convert(holder: BaseDataBindingHolder<HomeItemGoodsComposeItemBinding>, t: BaseItemBean) {
        // If t is not a GoodsItemBean, the key falls back to the title already bound to this
        // holder; a null title finds no entry, so measurement is scheduled.
        var number = widths[(t as? GoodsItemBean ?: holder.dataBinding?.goodsItem)?.title]
        if (number != null) {
            holder.dataBinding?.position = number
        } else {
            holder.dataBinding?.tagView?.post {
                measureLater(holder,this)
            }
        }
        val goodsItem = t as? GoodsItemBean

        // A bean of another type keeps the goods item bound earlier.
        if (goodsItem != null) {
            holder.dataBinding?.goodsItem = goodsItem
        }

        holder.dataBinding?.itemClickListener = this.itemClickListener
        holder.dataBinding?.executePendingBindings()
    }

    override fun getItemType(): Int {
        return 1031
    }

    companion object {
        // Measures the tag text off the main thread (capped at 2), caches the result by its text and applies it to the binding.
        private fun measureLater(holder: BaseDataBindingHolder<HomeItemGoodsComposeItemBinding>, composeItemProvider: ComposeItemProvider) {
            holder.dataBinding?.tagView?.let { tagView ->
                CoroutineScope(Dispatchers.Main).launch {
                    val number = async(Dispatchers.Default) {
                        var width= TextWidthMeasurer.measure(tagView, tagView.width)

                        // Example: a measured 3 is stored and bound as 2, while 0, 1 and 2 pass
                        // through unchanged.
                        if (width > 2) {
                            width = 2
                        }
                        width
                    }.await()
                    // The key is read after the background measurement ends, so it is the tag's
                    // text at that moment.
                    composeItemProvider.widths[tagView.text.toString()] = number
                    holder.dataBinding?.position = number
                    holder.dataBinding?.executePendingBindings()
                }
            }
        }
    }
}
