/*
 * Lays out a list of arbitrary label objects in wrapped rows and draws them, with sizing and
 * painting handed to a LabelAdapter. onMeasure walks the labels left to right, rebuilds the shared
 * lines list of LabelNode rectangles and derives the view's size from it. onDraw and onTouchEvent
 * only read those rectangles, so a measure pass must follow any label change before drawing or
 * hit-testing shows it. A tap reaches the click listener with the label's list index and data.
 */
package com.meizu.store.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.min

/**
 * 将流式布局划分为行，渲染时自动换行
 */
open class LabelFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * A placed label: location is its rectangle in this view's coordinates and index its position
     * in the label list. widthOversize is set when the label was wider than the available width
     * and was clipped to it.
     */
    class LabelNode(
        val data: Any,
        val index: Int,
        val location: Rect,
        val widthOversize: Boolean
    )

    interface LabelAdapter {
        /**
         * 标签高度
         */
        fun getLabelHeight():Int

        /**
         * 标签水平方向间距
         */
        fun getHorizonMargin():Int

        /**
         * 标签垂直方向间距
         */
        fun getVerticalMargin():Int

        /**
         * 测量标签宽度
         */
        fun measureLabelWidth(data: Any, pos: Int): Int

        /**
         * 绘制标签
         */
        fun drawLabel(labelNode: LabelNode,parent:View, canvas: Canvas)

        /**
         * 标签已改变，便于更新缓存
         */
        fun onLabelsChanged(data:List<Any>?,parent: View)
    }

    private var adapter: LabelAdapter? = null
    private var labels: List<Any>? = null
    /**
     * Rows of placed labels, rebuilt on every onMeasure; row n holds the labels whose top is
     * getLineTop(n).
     */
    private val lines = mutableListOf<MutableList<LabelNode>>()
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * True from a DOWN on a label until the pointer moves past touchSlop or the gesture is
     * cancelled; only while it is true does UP fire the click.
     */
    private var clickPending: Boolean = false
    private var pressedNode: LabelNode? = null

    private var onLabelClickListener:((pos: Int, data: Any)->Unit)? = null

    private fun createNode(left: Int, top: Int, right: Int, bottom: Int, data: Any, index: Int, widthOversize:Boolean): LabelNode{
        return LabelNode(data, index, Rect(left, top, right, bottom), widthOversize)
    }

    private fun ensureLineCount(layoutLine: Int){
        // Appends lists until index layoutLine exists; e.g. with 1 row and layoutLine 2 the range
        // 0..1 adds 2 rows. When enough rows already exist the range is empty and nothing is
        // added.
        for (index in 0..(layoutLine - lines.size)){
            lines.add(mutableListOf())
        }
    }

    private fun getLineTop(layoutLine: Int):Int{
        with(adapter!!){
            // Rows are evenly spaced; e.g. label height 30 and vertical margin 10 put row 2 at 80.
            return layoutLine * (getLabelHeight() + getVerticalMargin())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val adapter = adapter?:return
        val labels = labels?:return
        if(labels.isEmpty()){
            return
        }

        lines.forEach { nodes ->
            nodes.forEach { node->
                adapter.drawLabel(node, this, canvas)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val adapter = adapter
        val labels = labels
        if (labels.isNullOrEmpty() || adapter == null) {
            setMeasuredDimension(0, 0)
            return
        }

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val sizeLimit = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else MeasureSpec.getSize(widthMeasureSpec)

        var xPos = 0
        var layoutLine = 0

        // Nodes are rebuilt from scratch on each pass, so rectangles placed for an earlier width
        // are dropped.
        lines.clear()

        with(adapter) {
            val labelHeight = getLabelHeight()
            val horizonMargin = getHorizonMargin()
            val verticalMargin = getVerticalMargin()

            labels.forEachIndexed { pos, content ->
                val contentWidth = adapter.measureLabelWidth(content, pos)

                val nextPos = xPos + contentWidth
                // A label wraps when its right edge would pass the limit; e.g. limit 100, xPos 70
                // and width 40 give 110, so the label starts the next row at x 0.
                if (nextPos > sizeLimit) {
                    layoutLine++
                    val top = getLineTop(layoutLine)
                    ensureLineCount(layoutLine)

                    if(contentWidth > sizeLimit){
                        // 宽度过大，另起一行错位放置
                        lines[layoutLine].add(createNode(0, top, min(sizeLimit, contentWidth), top + labelHeight, content, pos,true))
                        // Moving xPos to the limit makes any following label of positive width
                        // wrap, so the clipped label stays alone on its row.
                        xPos = sizeLimit
                    }else {
                        lines[layoutLine].add(createNode(0, top, min(sizeLimit, contentWidth), top + labelHeight, content, pos, false))
                        xPos = contentWidth + horizonMargin
                    }
                } else {
                    val top = getLineTop(layoutLine)
                    ensureLineCount(layoutLine)
                    lines[layoutLine].add(createNode(xPos, top, xPos + contentWidth, top + labelHeight, content, pos, false))
                    // The margin is added after each label, so xPos is where the next label on
                    // this row would start.
                    xPos = nextPos + horizonMargin
                }
            }

            // E.g. 3 rows of height 30 with margin 10 give 3*30 + 2*10 = 110; margins fall only
            // between rows.
            val actualHeight = lines.size * labelHeight + (lines.size - 1) * verticalMargin
            if(widthMode == MeasureSpec.UNSPECIFIED){
                // With no width limit the reported width is the final xPos, which includes the
                // margin added after the last label.
                setMeasuredDimension(xPos, actualHeight)
            }else{
                setMeasuredDimension(sizeLimit, actualHeight)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?:return super.onTouchEvent(event)
        when(event.action){
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lines.forEach {
                    it.forEach { node ->
                        if (node.location.contains(downX.toInt(), downY.toInt())) {
                            pressedNode = node
                            clickPending = true
                            // Claiming the DOWN keeps the rest of the gesture coming to this view;
                            // returning false below lets touches outside every label pass to the
                            // parent.
                            return true
                        }
                    }
                }
                return false
            }
            MotionEvent.ACTION_UP -> {
                if(clickPending) {
                    clickPending = false
                    pressedNode?.let {
                        onLabelClickListener?.invoke(it.index, it.data)
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Movement beyond touchSlop on either axis turns the gesture into a drag, so no
                // click is reported.
                if (abs(downX - event.x) > touchSlop) {
                    clickPending = false
                } else if (abs(downY - event.y) > touchSlop) {
                    clickPending = false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                clickPending = false
            }
        }
        return true
    }

    /**
     * 设置标签适配器
     */
    fun setLabelAdapter(adapter: LabelAdapter){
        this.adapter = adapter
    }

    /**
     * 设置标签列表
     */
    open fun setLabelList(labels: List<Any>?){
        this.labels = labels
        // The adapter hears of the change before layout runs, so any cache it refreshes is ready
        // when measureLabelWidth is called in the next onMeasure.
        this.adapter?.onLabelsChanged(labels, this)
        // requestLayout rebuilds lines for the new labels, and invalidate redraws them.
        requestLayout()
        invalidate()
    }

    /**
     * 设置标签点击回调
     */
    fun setOnLabelClickListener(listener: ((index: Int, data: Any)->Unit)){
        onLabelClickListener = listener
    }

}
