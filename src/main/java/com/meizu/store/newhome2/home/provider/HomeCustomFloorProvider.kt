/*
 * Renders the home-feed item of type 1034. It binds a CustomFloorListBean to the layout, then sets
 * up the nested list as a two-column grid fed by a StoreSceneAdapter. Every child gets a uniform
 * 10dp bottom gap. The floor's itemList is loaded last, after the adapter and layout manager are
 * attached. Beans of other types are ignored.
 */
package com.meizu.store.newhome2.home.provider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemCustomFloorLayoutBinding
import com.meizu.store.newhome.home.model.bean.CustomFloorListBean
import com.meizu.store.newhome2.adapter.StoreSceneAdapter
import com.meizu.store.newhome2.bean.BaseItemBean
import homebase.BaseHomeItemHolder
import app.cache.DensityUtil

class HomeCustomFloorProvider : BaseHomeItemHolder<HomeItemCustomFloorLayoutBinding>() {

    override fun getItemType(): Int = 1034

    override fun getLayoutResId(): Int {
        return R.layout.home_item_custom_floor_layout
    }

    override fun convertT(
        baseDataBindingHolder: BaseDataBindingHolder<HomeItemCustomFloorLayoutBinding>,
        t: BaseItemBean
    ) {
        (t as? CustomFloorListBean)?.let { bean ->
            baseDataBindingHolder.dataBinding?.floorList = bean
            // This flushes floorList into the views at once, so the floor's own fields show the
            // new bean before the nested list is rebuilt.
            baseDataBindingHolder.dataBinding?.executePendingBindings()
            // itemClickListener must be set before binding, because the !! throws a
            // NullPointerException when it is null.
            val adapter = StoreSceneAdapter(lifecycleOwner, itemClickListener!!)
            val layoutManager = GridLayoutManager(context, 2)
            // Span sizes are read from this same adapter, which is attached below. In the 2-span
            // grid, two consecutive 1031 or 1032 items share one row. Any other type fills a row
            // by itself.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // item types 1031 and 1032 take half a row, all others the full row
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.getItemViewType(position)) {
                        1031, 1032 -> 1
                        else -> 2
                    }
                }
            }
            // The layout manager and adapter are replaced on every bind, so no state carries over
            // from a recycled holder.
            baseDataBindingHolder.dataBinding?.recyclerView?.layoutManager = layoutManager
            baseDataBindingHolder.dataBinding?.recyclerView?.adapter = adapter
            baseDataBindingHolder.dataBinding?.recyclerView?.apply {
                // The decoration is added only when none is attached, so rebinding does not double
                // the gap.
                if (itemDecorationCount == 0) {
                    addItemDecoration(object : RecyclerView.ItemDecoration(){
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            // The last child also gets this offset. 10dp is converted to pixels
                            // with the provider's context.
                            outRect.bottom  = DensityUtil.dp2px(this@HomeCustomFloorProvider.context, 10.0)
                        }
                    })
                }
            }
            adapter.setList(bean.itemList?.toMutableList())
        }
    }
}
