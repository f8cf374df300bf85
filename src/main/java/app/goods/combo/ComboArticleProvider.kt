/*
 * Binds combo article items to their data-binding layout and supplies a position value for the tag
 * text. convert first checks a per-provider cache keyed by the goods title. On a miss it posts
 * measureLater, which measures on a background dispatcher, stores the result and rebinds. The
 * article and click listener are bound on every call, whatever the cache state.
 */
package app.goods.combo

import app.home.holder.BaseHomeItemHolder2
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemGoodsComboseArticleBinding
import com.meizu.store.newhome.home.model.bean.GoodComboseItemArticle
import com.meizu.store.newhome2.bean.BaseItemBean
import util.TextWidthMeasurer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * @desc 套餐文章类型
 */
class ComboArticleProvider : BaseHomeItemHolder2<HomeItemGoodsComboseArticleBinding>() {



    /**
     * Shared by every holder this provider binds, so a text already stored skips measurement on
     * later binds.
     */
    private val widths = HashMap<String, Int>()

    override fun getLayoutResId(): Int {
        return R.layout.home_item_goods_combose_article
    }

    override fun getItemType(): Int {
        // Item type code that routes beans to this provider; the other combo providers shown
        // return 1029 and 1031.
        return 1030

    }

    override fun convert(holder: BaseDataBindingHolder<HomeItemGoodsComboseArticleBinding>, t: BaseItemBean) {
        // Beans of any other type are ignored, leaving the holder's previous binding in place.
        val item = t as? GoodComboseItemArticle
        if (item != null) {
            val number = widths[item.goodsItem?.title]
            if (number != null) {
                holder.dataBinding?.position = number
            }else{
                // Posting defers the measurement past the current bind, so the width is read on a
                // later main-thread pass; until then position keeps the recycled binding's value.
                holder.dataBinding?.tagText?.post {
                    measureLater(holder,this)
                }
            }
            holder.dataBinding?.article = item
            holder.dataBinding?.listener = this.itemClickListener
            holder.dataBinding?.executePendingBindings()
        }
    }

    companion object {
        // Measures the tag text off the main thread, caches the result by its text and applies it to the binding.
        private fun measureLater(holder: BaseDataBindingHolder<HomeItemGoodsComboseArticleBinding>, articleProvider: ComboArticleProvider) {
            holder.dataBinding?.tagText?.let { tagText ->
                CoroutineScope(Dispatchers.Main).launch {
                    val text = tagText.text.toString()
                    // Measurement runs on Dispatchers.Default and await resumes on Main, so the
                    // HashMap write and binding updates stay on the main thread.
                    val number = async(Dispatchers.Default) {
                        TextWidthMeasurer.measure(tagText, tagText.width)
                    }.await()
                    articleProvider.widths[text] = number
                    holder.dataBinding?.position = number
                    holder.dataBinding?.executePendingBindings()
                }
            }
        }
    }

}
