/*
 * A smooth scroller for RecyclerView that ends each scroll with the target view aligned to the
 * start edge on both axes.
 */
package com.meizu.store.util

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class LinearStartScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        //使targetView在滑动结束后停留在屏幕最上方
        return SNAP_TO_START
    }

    //水平方向同样对齐到起始位置
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
