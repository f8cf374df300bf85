/*
 * Feeds a list of FlowItem entries to a multi-type adapter with load-more support. Each row's view
 * type is read from the item's itemType. An optional per-index filter can suppress item
 * animations, and replaceItems swaps in a whole new list on the main thread.
 */
package com.meizu.store.adapter

import wrapper.ViewDataWrapper
import android.animation.Animator
import androidx.annotation.MainThread
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import v4.FlowItem

open class ViewDataWrapperMultiAdapter : BaseProviderMultiAdapter<FlowItem>(),
    ViewDataWrapper, LoadMoreModule {
    override fun getItemType(data: List<FlowItem>, position: Int): Int {
        return data[position].itemType
    }

    private var animationFilter: ((Int) -> Boolean)? = null

    override fun startAnim(anim: Animator, index: Int) {
        val filter = animationFilter
        // The animation runs unless a filter exists and returns true for this index. For example,
        // a filter that is true only for 0 skips just the first item's animation.
        if (filter == null || !filter(index)) {
            super.startAnim(anim, index)
        }
    }

    @MainThread
    fun replaceItems(list: List<FlowItem>?) {
        // A fresh empty list owned by this adapter is handed over before the new items are set
        setNewInstance(mutableListOf())
        setList(list)
    }
}
