/*
 * Binds a hot recommendation goods row. It safe-casts the item to GoodsDetailsItemBean for the
 * layout, then fills up to three spec slots by hand. Each slot shows the "logo" image and "title"
 * text of one spec map. Spec slots are bound only when the item has the expected type.
 */
package app.home.holder

import app.cache.ImageLoader
import util.ListUtils

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemHotRecommendLayoutBinding
import com.meizu.store.newhome.home.model.bean.GoodsDetailsItemBean
import com.meizu.store.newhome2.bean.BaseItemBean

class HotRecommendHolder : HomeItemVGHolder<HomeItemHotRecommendLayoutBinding>() {

    override fun getItemType(): Int = 1018


    override fun getLayoutResId(): Int = R.layout.home_item_hot_recommend_layout

    override fun convert(holder: BaseDataBindingHolder<HomeItemHotRecommendLayoutBinding>, item: BaseItemBean) {
        holder.dataBinding?.let {
            it.goodsItem = item as? GoodsDetailsItemBean
            it.itemIndex = 0
            it.sectionIndex = 0
            it.itemClickHandler = mItemClickListener
        }
        val goodsDetailsItemBean = item as? GoodsDetailsItemBean

        if(goodsDetailsItemBean != null) {
            val itemView = holder.itemView

            bindSpecs(itemView, goodsDetailsItemBean.specs)
        }

        holder.dataBinding?.executePendingBindings()
    }

    /**
     * Sets the slot back to VISIBLE because a recycled row may have hidden it. The image loads
     * through ImageLoader.loadDefault.
     */
    private fun bindSpec(paramsLayout:View, params:HashMap<String, String>?){
        var img = paramsLayout.findViewById<ImageView>(R.id.imageContentView)
        var text = paramsLayout.findViewById<TextView>(R.id.textContentView)
        paramsLayout.visibility = View.VISIBLE
        ImageLoader.loadDefault(params!!.get("logo"), img)
        text.setText(params.get("title"))
    }

    /**
     * Slots map to the first three specs in order, and any further specs are ignored. Example: two
     * specs bind slots 1 and 2 and make slot 3 INVISIBLE, which keeps its space so the row layout
     * does not shift. An empty list hides slot 1.
     */
    private fun bindSpecs(itemView:View, specs:List<HashMap<String, String>> ){
        var specView1 = itemView.findViewById<View>(R.id.specView1)
        var specView2 = itemView.findViewById<View>(R.id.specView2)
        var specView3 = itemView.findViewById<View>(R.id.specView3)

        if(ListUtils.isNotEmpty(specs)){
            bindSpec(specView1, specs[0])
            if(specs.size > 1){
                bindSpec(specView2, specs[1])
            }else{
                specView2.visibility = View.INVISIBLE
            }
            if(specs.size > 2){
                bindSpec(specView3, specs[2])
            }else{
                specView3.visibility = View.INVISIBLE
            }
        }else{
            specView1.visibility = View.INVISIBLE
        }
    }
}
