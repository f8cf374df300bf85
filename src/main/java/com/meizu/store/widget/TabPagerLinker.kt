package com.meizu.store.widget

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Keeps a TabLayout in step with a ViewPager2; each tab is filled by the listener.
 */
class TabPagerLinker(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    listener: OnConfigureTabListener
) {
    private val mediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
        listener.onConfigureTab(tab, position)
    }

    fun attach() {
        mediator.attach()
    }

    interface OnConfigureTabListener {
        fun onConfigureTab(tab: TabLayout.Tab, position: Int)
    }
}
