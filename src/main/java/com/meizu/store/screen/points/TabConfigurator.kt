/*
 * Sets each tab's title to the name of the category at the same position.
 */
package com.meizu.store.screen.points

import com.google.android.material.tabs.TabLayout
import com.meizu.store.net.response.points.GiftClassifyBean
import com.meizu.store.widget.TabPagerLinker

/** 主分类 Tab 配置器，根据分类名称填充 TabLayout 的每个 Tab 标题。 */
class TabConfigurator(private val list: List<GiftClassifyBean>) :
    TabPagerLinker.OnConfigureTabListener {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position must lie within the list, or indexing throws.
        tab.text = list[position].classifyName
    }
}
