/*
 * Supplies one PointGiftPageFragment per gift category tab to a ViewPager2, passing the tab's
 * classify id and the shared display type as fragment arguments. Item ids equal positions, and
 * containsItem accepts exactly the ids from 0 up to itemCount, so FragmentStateAdapter can match
 * saved fragments to their pages.
 */
package com.meizu.store.screen.points

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.meizu.store.net.response.points.GiftClassifyBean

class PointGiftPageAdapter(
    private val giftShowType: Int,
    private val tabData: List<GiftClassifyBean>,
    private val fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {
    private val fragments = HashMap<Int, Fragment>()

    override fun containsItem(itemId: Long): Boolean {
        return itemId < itemCount && itemId >= 0
    }

    override fun createFragment(position: Int): Fragment {
        // 创建 Fragment 实例并返回
        val fragment = PointGiftPageFragment()
        val bundle = Bundle()
        // tabData[position] throws if the position is outside the list.
        bundle.putInt("classifyId", tabData[position].id)
        bundle.putInt("giftShowType", giftShowType)
        fragment.arguments = bundle

        if (fragments.containsKey(position)) {
            fragments[position] = fragment
        } else {
            fragments[position] = fragment
        }
        return fragment
    }

    override fun getItemCount(): Int {
        return tabData.size
    }

    override fun getItemId(position: Int): Long {
        // 为每个 Fragment 提供一个唯一的标识符
        return position.toLong()
    }
}
