/*
 * Scrolls the detail RecyclerView to the section that matches a newly selected tab, then posts the
 * detail view's tab-finish callback. Only selection does anything; reselecting or unselecting a
 * tab is ignored. The shared isTabSwitching flag lets other code suppress exactly one scroll: the
 * next selection clears it and returns.
 */
package com.meizu.store.screen.detail.product.view

import com.google.android.material.tabs.TabLayout
import com.meizu.store.screen.detail.product.ProductLayoutManager
import app.product.detail.DetailTab2

class TabScrollListener(private val detailView: DetailView) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Consume the one-time skip flag instead of scrolling
        if (detailView.isTabSwitching) {
            detailView.isTabSwitching = false
            return
        }

        // A null tab falls back to position 0; a null tabs list gives null data, which goes to the
        // else branch.
        val data = detailView.tabs?.get(tab?.position ?: 0)
        // With no child views laid out, neither the scroll nor the finish callback happens.
        if (detailView.recyclerView!!.childCount > 0) {
            detailView.recyclerView!!.stopScroll()
        } else {
            return
        }
        // EVALUATION and every other non-PRODUCT type scroll to the adapter position from
        // getTypeItemCount, shifted by headerOffset.
        when (data?.type) {
            DetailTab2.PRODUCT -> {
                detailView.recyclerView!!.scrollToPosition(0)
            }
            DetailTab2.EVALUATION -> {
                (detailView.recyclerView!!.layoutManager as ProductLayoutManager).scrollToPositionWithOffset(
                    detailView.adapter!!.getTypeItemCount(data?.type),
                    detailView.headerOffset
                )
            }
            else -> {
                (detailView.recyclerView!!.layoutManager as ProductLayoutManager).scrollToPositionWithOffset(
                    detailView.adapter!!.getTypeItemCount(data?.type),
                    detailView.headerOffset
                )
            }
        }

        // Posting lets the callback run on a later pass of the main thread's queue, after this
        // scroll request.
        detailView.post { dispatchCallback(detailView) }
    }

    private fun dispatchCallback(detailView: DetailView) {
        detailView.tabFinishListener?.onFinish()
    }

}
