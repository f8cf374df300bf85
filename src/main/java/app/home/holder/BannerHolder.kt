/*
 * Binds a home-page banner row: a pager filled with the row's banner beans, a dot indicator sized
 * to their count, and a ratio chosen from the first image's shape. convert pushes offsets and the
 * click listener into the binding. For CommonItemListBean items only, it then creates or refills
 * the pager adapter, and at the end it flushes pending bindings. The latest bound row's pager and
 * indicator are kept in fields, so pauseAutoScroll and resumeAutoScroll act on that row and have
 * no effect until a banner has been bound.
 */
package app.home.holder

import base.ui.view.FixRatioInfiniteViewPager
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemBannerLayoutBinding
import com.meizu.store.newhome.home.model.adapter.HomeItemBannerAdapter
import com.meizu.store.newhome.home.model.bean.CommonItemListBean
import com.meizu.store.newhome2.bean.BaseItemBean
import com.meizu.store.newhome2.utils.widget.DotIndicator

class BannerHolder : BaseHomeItemHolder2<HomeItemBannerLayoutBinding>() {

    private var bannerPager: FixRatioInfiniteViewPager? = null
    private var indicator: DotIndicator? = null

    fun pauseAutoScroll() {
        bannerPager?.k()
    }
    fun resumeAutoScroll() {
        bannerPager?.l()
    }

    override fun getItemType(): Int {
        return 1001
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_item_banner_layout
    }

    override fun convert(
        holder: BaseDataBindingHolder<HomeItemBannerLayoutBinding>,
        t: BaseItemBean
    ) {
        setBinding(holder)
        (t as? CommonItemListBean)?.let { item ->
            setBannerAdapter(holder, item)
        }
        // Runs even when the item is not a CommonItemListBean, so the offsets and listener from
        // setBinding reach the views at once.
        holder.dataBinding?.executePendingBindings()
    }

    private fun setBinding(holder: BaseDataBindingHolder<HomeItemBannerLayoutBinding>) {
        holder.dataBinding?.let { binding ->
            binding.offsetX = 0
            binding.offsetY = 0
            binding.itemClickListener = itemClickListener
        }
    }

    /**
     * 首页banner包含一个或者多个banner轮播图,根据图片样式，计算ratio
     * 1、如果仅有一张banner，使用banner的宽度和高度计算ratio
     * 2、如果有多个banner，使用第一个banner的宽度和高度计算ratio
     */
    private fun computeRatio(itemData: CommonItemListBean): Float {
        // Only the first image's orientation matters. 1000x750 keeps 3/4 (0.75), while 750x1000 or
        // a square gives 3/2 (1.5). A null or empty list or a zero side keeps 3/4.
        var ratio = 3f / 4f
        itemData.commonItemBeanList?.let { beanList ->
            if (beanList.isEmpty()) {
                return ratio
            }
            val imgWidth = beanList[0].imageWidth
            val imgHeight = beanList[0].imageHeight
            if (imgWidth == 0 || imgHeight == 0) {
                return ratio
            }
            if (imgWidth <= imgHeight) {
                ratio = 3f / 2f
            }
        }
        return ratio
    }

    private fun setBannerAdapter(
        holder: BaseDataBindingHolder<HomeItemBannerLayoutBinding>,
        item: CommonItemListBean
    ) {
        bannerPager = holder.dataBinding?.viewPager
        indicator = holder.dataBinding?.indicator
        // The adapter is built once per pager, with the listener current at that bind. Later binds
        // only hand it new items and return to page 0.
        if (bannerPager?.adapter == null) {
            bannerPager?.adapter = HomeItemBannerAdapter(item.commonItemBeanList, itemClickListener)
            bannerPager?.setAutoScrollTime(10000L) // 10秒自动滑动一次
            bannerPager?.o()
        } else {
            (bannerPager?.adapter as HomeItemBannerAdapter?)!!.setItems(item.commonItemBeanList)
            bannerPager?.adapter = bannerPager?.adapter
            bannerPager?.setCurrentItem(0, false)
        }
        val aspectRatio = computeRatio(item)
        bannerPager?.setRatio(aspectRatio)
        indicator?.attachViewPagerWithCount(bannerPager!!, item.commonItemBeanList.size)
    }

}
