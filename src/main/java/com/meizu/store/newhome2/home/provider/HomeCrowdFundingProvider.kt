/*
 * Renders the home-feed item of type 1033. When the bound item is a CrowFundingGoodsListBean, the
 * bean is set on the binding and the nested list gets a bottom-spacing decoration, added only
 * once. A new CrowFundingAdapter is then filled with the bean's goods list. Items of any other
 * bean type leave the holder unchanged.
 */
package com.meizu.store.newhome2.home.provider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemCrowdFundingBinding
import com.meizu.store.newhome.home.model.bean.CrowFundingGoodsListBean
import com.meizu.store.newhome2.bean.BaseItemBean
import com.meizu.store.newhome2.home.provider.adapter.CrowFundingAdapter
import homebase.BaseHomeItemHolder

class HomeCrowdFundingProvider : BaseHomeItemHolder<HomeItemCrowdFundingBinding>() {

    override fun getItemType(): Int = 1033

    override fun getLayoutResId(): Int {
        return R.layout.home_item_crowd_funding
    }

    override fun convertT(
        baseDataBindingHolder: BaseDataBindingHolder<HomeItemCrowdFundingBinding>,
        t: BaseItemBean
    ) {
        (t as? CrowFundingGoodsListBean)?.let {

            baseDataBindingHolder.dataBinding?.setItem(it)
            baseDataBindingHolder.dataBinding?.recyclerView?.apply {
                // The guard keeps a recycled holder from stacking one more decoration on each
                // rebind, which would multiply the spacing.
                if (itemDecorationCount == 0) {
                    addItemDecoration(object : RecyclerView.ItemDecoration(){
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            // With 3 items, positions 0 and 1 get a Dimen22ux bottom offset in
                            // pixels, and position 2 gets 0.
                            val position = parent.getChildAdapterPosition(view)
                            // no spacing below the last item
                            if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                                outRect.bottom = 0
                            }else{
                                outRect.bottom = this@HomeCrowdFundingProvider.context.resources.getDimensionPixelSize(R.dimen.Dimen22ux)
                            }
                        }

                    })
                }
            }
            // The adapter is rebuilt on every bind. setList gets a mutable copy of the goods list,
            // or null when the bean's list is null.
            val adapter = CrowFundingAdapter(lifecycleOwner, itemClickListener)
            baseDataBindingHolder.dataBinding?.recyclerView?.adapter = adapter
            adapter.setList(it.crowFundingGoodsList?.toMutableList())
        }
    }
}
