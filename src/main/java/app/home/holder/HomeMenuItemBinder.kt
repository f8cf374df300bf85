/*
 * Lays out a grid of menu entries for a CommonItemListBean inside the holder's container. Each
 * bind removes the rows left by the previous bind, picks a column count from the list size, builds
 * one or two horizontal rows and inflates one data-bound view per entry. The margin and minimum
 * row height are read from resources once and used by every bind.
 */
package app.home.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import util.ScreenUtil
import app.newhome.action.ItemActionListener
import app.cache.DensityUtil
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.application.MApplication
import com.meizu.store.databinding.HomeItemMenuItemLayoutBinding
import com.meizu.store.databinding.HomeItemMenuLayoutBinding
import com.meizu.store.newhome.home.model.bean.CommonItemBean
import com.meizu.store.newhome.home.model.bean.CommonItemListBean
import com.meizu.store.newhome2.bean.BaseItemBean

class HomeMenuItemBinder : BaseHomeItemHolder2<HomeItemMenuLayoutBinding>() {
    /**
     * Minimum row height in pixels, applied to the first row only.
     */
    private var minHeight: Int
    /**
     * Side margin in pixels for each row, one third of the px32 dimension, also subtracted twice
     * from the screen width when sizing columns.
     */
    private var margin: Int

    init {
        margin = (MApplication.getApp().getResources().getDimension(R.dimen.px32) / 3).toInt()
        minHeight = MApplication.getApp().getResources()
            .getDimension(R.dimen.banner_long_round_corners_horizontal_height).toInt()
    }

    override val layoutId: Int
        get() = R.layout.home_item_menu_layout

    override val itemViewType: Int
        get() = 1003

    override fun convert(baseDataBindingHolder: BaseDataBindingHolder<HomeItemMenuLayoutBinding>, baseItemBean: BaseItemBean) {
        if (baseItemBean is CommonItemListBean) {
            val binding: HomeItemMenuLayoutBinding? = baseDataBindingHolder.dataBinding
            val linearLayoutContainer: ViewGroup? = binding?.container
            //移除上一次绑定时添加的行布局
            while ((linearLayoutContainer?.getChildCount() ?: 0) > 0) {
                val child: View? = linearLayoutContainer?.getChildAt(0)
                if (child is LinearLayout) {
                    linearLayoutContainer?.removeView(child)
                }
            }

            //每行显示的个数
            var columnCount = 4
            // Fewer than four entries give 3 columns, four or five give 4 or 5, and six or more
            // fall back to 4; for example 10 entries give 4 columns, with 4 in the first row and
            // the other 6 in the second.
            if (baseItemBean.commonItemBeanList.size < 4) {
                columnCount = 3
            } else if (baseItemBean.commonItemBeanList.size == 4) {
                columnCount = 4
            } else if (baseItemBean.commonItemBeanList.size == 5) {
                columnCount = 5
            }

            baseDataBindingHolder.dataBinding?.setCount(columnCount)
            baseDataBindingHolder.dataBinding?.executePendingBindings()
            val screenWidth = ScreenUtil.getScreenWidth(context)
            // Width of one column: with a 1080 px screen, a margin of 12 and 4 columns this is
            // (1080 - 24) / 4 = 264, and each entry's binding receives it as itemIndex.
            val itemLayoutIndex = (screenWidth - margin * 2) / columnCount

            val firstLine: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            firstLine.setMargins(margin, 0, margin, 0)
            //第一行
            val dynamicFirstLine: LinearLayout = LinearLayout(context)
            dynamicFirstLine.setLayoutParams(firstLine)
            dynamicFirstLine.setMinimumHeight(minHeight)
            // Index 0 lets the loop below reach this row with getChildAt(0).
            linearLayoutContainer?.addView(dynamicFirstLine, 0)

            //超出一行的部分放到第二行
            if (baseItemBean.commonItemBeanList.size > columnCount) {
                val secondLine: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                secondLine.setMargins(margin, 0, margin, 0)
                // The second call replaces the first, giving the second row a 21 dp top gap
                // converted to pixels.
                secondLine.setMargins(margin, DensityUtil.dip2px(context, 21.0), margin, 0)
                val dynamicSecondLine: LinearLayout = LinearLayout(context)
                dynamicSecondLine.setLayoutParams(secondLine)
                linearLayoutContainer?.addView(dynamicSecondLine, 1)
            }

            if (baseItemBean.commonItemBeanList != null) {
                var index = 0
                for (commonItemBean in baseItemBean.commonItemBeanList) {
                    var view = inflateMenuItemView(
                        baseDataBindingHolder.itemView, commonItemBean,
                        itemClickListener, itemLayoutIndex
                    )
                    val layout: LinearLayout.LayoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Weight 1 on every entry splits the row width evenly among the views in that
                    // row.
                    layout.weight = 1f
                    // Every entry from columnCount on goes to the second row, so there are at most
                    // two rows and the second can hold more than columnCount entries.
                    if (index < columnCount) {
                        (linearLayoutContainer?.getChildAt(0) as LinearLayout).addView(view, layout)
                    } else {
                        (linearLayoutContainer?.getChildAt(1) as LinearLayout).addView(view, layout)
                    }
                    index++
                }
            }
        }
    }

    /**
     * Inflates one entry with no parent attached, binds its bean, listener and itemIndex, then
     * flushes the bindings so the root view can be added to a row at once.
     */
    private fun inflateMenuItemView(
        parent: View, commonItemBean: CommonItemBean, childViewClickListener: ItemActionListener?, itemIndex: Int
    ): View {
        val binding = DataBindingUtil.inflate<HomeItemMenuItemLayoutBinding>(
            LayoutInflater.from(parent.context), R.layout.home_item_menu_item_layout, null, false
        )
        binding.setItem(commonItemBean)
        binding.setItemClickHandler(childViewClickListener)
        binding.setItemIndex(itemIndex)
        binding.executePendingBindings()
        return binding.getRoot()
    }
}
