/*
 * Adds side and bottom spacing around items of view types 2, 3 and 4, and paints a full-width
 * background band beneath the list just below the first item. onDraw finds adapter items 0 and 1
 * among the laid-out children and measures their decorated bounds. It caches item 0's height once,
 * then places the band from whichever of the two a LinearLayoutManager reports as first visible.
 * Nothing is painted until setBackground has supplied a drawable.
 */
package com.meizu.store.screen.detail.product.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meizu.store.R
import util.ScreenUtil

class ProductBackgroundDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var background: Drawable? = null
    /**
     * Decorated height of adapter item 0, taken on the first draw where it is laid out and reused
     * afterwards; -1 means not yet measured.
     */
    private var itemHeight = -1

    /**
     * [setBackground]
     *
     * @param background 绘制在前两项之间区域的背景
     *
     */
    fun setBackground(background: Drawable){
        this.background = background
    }
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPos = parent.getChildAdapterPosition(view)
        val itemType = parent.adapter?.getItemViewType(itemPos)
        if (itemType == 2 ||
            itemType == 3 ||
            itemType == 4
        ) {
            // Other view types keep the zero offsets RecyclerView passes in, so only these three
            // types are inset.
            outRect.bottom = context.resources.getDimensionPixelOffset(R.dimen.padding_normal)
            outRect.left = context.resources.getDimensionPixelOffset(R.dimen.padding_normal)
            outRect.right = context.resources.getDimensionPixelOffset(R.dimen.padding_normal)
        }

    }

    /**
     * ItemDecoration.onDraw runs before the children draw, so the band sits beneath the item
     * views.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val firstItemRect = Rect()
        val secondItemRect = Rect()
        val layoutManager = parent.layoutManager
        val linearLayoutManager = if(layoutManager !is LinearLayoutManager) null else layoutManager
        parent.getChildAt(0)?.takeIf { parent.getChildAdapterPosition(it) == 0 }?.apply {
            parent.getDecoratedBoundsWithMargins(this,firstItemRect)
        }
        parent.getChildAt(1)?.takeIf { parent.getChildAdapterPosition(it) == 1 }
        parent.children.forEach{
            when(parent.getChildAdapterPosition(it)){
                0 -> {
                    parent.getDecoratedBoundsWithMargins(it, firstItemRect)
                    if(itemHeight < 0){ //只在第一次获取高度
                        itemHeight = firstItemRect.bottom - firstItemRect.top
                    }
                }
                1 -> parent.getDecoratedBoundsWithMargins(it, secondItemRect)
            }
        }

        // Without a LinearLayoutManager this is -1 and the else branch draws nothing. Example:
        // item 0 bounds 0..600 give itemHeight 600, so while item 0 is first visible the band
        // spans 600..1200. Once item 1 is first visible, the band starts at item 1's top and keeps
        // the same 600 height.
        val firstVisible = linearLayoutManager?.findFirstVisibleItemPosition() ?: -1
        val (top: Int?, bottom: Int?) = when(firstVisible){
            0 ->  Pair(firstItemRect.bottom, firstItemRect.bottom + itemHeight)
            1 -> Pair(secondItemRect.top, secondItemRect.top + itemHeight)
            else -> Pair(null, null)
        }
        if (top == null || bottom == null || background == null) return
        background?.setBounds(0,top, ScreenUtil.getScreenWidth(), bottom)
        background?.draw(canvas)
    }

}
