/*
 * Drives the review screen's multi-type list: getItemType maps each element's class to a view type
 * number so the registered provider for that type renders it. Implementing LoadMoreModule turns on
 * the adapter's load-more footer. The entry animation is skipped at index 0, and destroy clears
 * ExpandableTextLayout's shared cache.
 */
package com.meizu.store.screen.evaluate

import android.animation.Animator
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.meizu.store.bean.evaluate.ProductEvaluateContent
import com.meizu.store.bean.evaluate.ProductEvaluateDetail
import com.meizu.store.widget.ExpandableTextLayout
import evaluate.NoCollectionItem
import com.chad.library.adapter.base.module.LoadMoreModule

class ProductEvaluateAdapter : BaseProviderMultiAdapter<Any>(), LoadMoreModule {

    companion object
    {

    }

    // the first item is shown without an entry animation
    override fun startAnim(anim: Animator, index: Int) {
        if(index == 0)
            return
        super.startAnim(anim, index)
    }

    fun destroy() {
        // The cache belongs to ExpandableTextLayout's companion, so clearing it affects every user
        // of that cache.
        ExpandableTextLayout.Companion.clearCache()
    }

    override fun getItemType(
        data: List<Any>,
        position: Int
    ): Int {
        // Detail maps to 100, content to 101 and no-collection to 102. Any other element type
        // throws, so only these three classes may be put in the list.
        return when (data[position]) {
            is ProductEvaluateContent -> {
                101
            }

            is ProductEvaluateDetail -> {
                100
            }
            is NoCollectionItem ->{
                102
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }
}
