/*
 * Draws a centred row of dots for a ViewPager, painting the selected page's dot in a separate
 * colour. Sizes, spacing, colours and the rounded option come from DotIndicator styled attributes
 * when set and from dimension resources otherwise. attachViewPager listens for page changes and
 * adapter swaps and registers a DataSetObserver, so the dot count follows the adapter's count.
 * attachViewPagerWithCount fixes the count and listens only for page changes. Every count or
 * selection change calls invalidate, and onDraw lays the dots out from the stored count and index.
 */
package com.meizu.store.newhome2.utils.widget

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.meizu.store.R

class DotIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr),
    ViewPager.OnPageChangeListener,
    ViewPager.OnAdapterChangeListener {

    private var dotRadius = context.resources.getDimension(R.dimen.dp2)
    private var dotSpacing = 10
    /**
     * The number of dots drawn; it is kept at 0 or above by setDotCount.
     */
    private var dotCount = 3
    private var selectIndex = 0
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selectedColor = 0xFFFFFFFF.toInt()
    private var unselectedColor = Color.parseColor("#66ffffff")
    private var dotWidth = context.resources.getDimension(R.dimen.dp3_5)
    private var dotHeight = context.resources.getDimension(R.dimen.dp6)
    /**
     * When true, unselected dots are drawn as circles dotHeight wide, while the selected dot keeps
     * dotWidth.
     */
    private var rounded = false

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Positions past the last dot wrap around: with 3 dots, page 7 selects dot 1.
        if (position > dotCount - 1) {
            setSelectIndex(position % dotCount)
        } else {
            setSelectIndex(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    init {
        mPaint.color = unselectedColor
        mPaint.style = Paint.Style.FILL
        // Each read below falls back to the field's current default when the attribute is absent,
        // and ta.recycle must come after the last read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DotIndicator)
        dotRadius = ta.getDimension(
            3,
            context.resources.getDimension(R.dimen.dp2)
        )
        dotSpacing =
            ta.getDimensionPixelSize(
                2,
                context.resources.getDimension(R.dimen.dp8).toInt()
            )
        selectedColor = ta.getColor(4, selectedColor)
        unselectedColor = ta.getColor(5, unselectedColor)
        dotWidth =
            ta.getDimensionPixelSize(
                1,
                context.resources.getDimension(R.dimen.dp3_5).toInt()
            )
                .toFloat()
        dotHeight =
            ta.getDimensionPixelSize(
                0,
                context.resources.getDimension(R.dimen.dp6).toInt()
            )
                .toFloat()
        rounded = ta.getBoolean(6, false)
        ta.recycle()
    }

    private var viewPager: ViewPager? = null

    /**
     * Both callbacks re-read the attached pager's adapter count, so adding or removing pages
     * redraws the dots.
     */
    private val pageObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            viewPager?.let {
                it.adapter?.let { adapter ->
                    setDotCount(adapter.count)
                }
            }
        }

        override fun onInvalidated() {
            viewPager?.let {
                it.adapter?.let { adapter ->
                    setDotCount(adapter.count)
                }
            }
        }
    }

    private fun registerAdapterObserver(adapter: PagerAdapter) {
        // Unregistering first keeps the same observer from being registered twice on one adapter.
        try {
            adapter.unregisterDataSetObserver(pageObserver)
        } catch (e: Exception) {
            // unregistering throws when the observer was not registered yet
        }
        adapter.registerDataSetObserver(pageObserver)
    }

    fun attachViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        // Removing before adding keeps repeated calls from stacking duplicate listeners.
        viewPager.removeOnPageChangeListener(this)
        viewPager.addOnPageChangeListener(this)
        viewPager.removeOnAdapterChangeListener(this)
        viewPager.addOnAdapterChangeListener(this)

        viewPager.adapter?.let {
            registerAdapterObserver(it)
            setDotCount(it.count)
        }
    }

    /**
     * The pager is not stored and its adapter is not observed, so the count stays as given until
     * setDotCount is called again.
     */
    fun attachViewPagerWithCount(viewPager: ViewPager, count: Int) {
        setDotCount(count)
        viewPager.removeOnPageChangeListener(this)
        viewPager.addOnPageChangeListener(this)

    }

    override fun onAdapterChanged(
        viewPager: ViewPager,
        oldAdapter: PagerAdapter?,
        newAdapter: PagerAdapter?
    ) {
        // A removed adapter gives a count of 0, and nothing is drawn.
        val count = newAdapter?.count ?: 0
        if (dotCount != count) {
            dotCount = count
            setDotCount(count)
        }
        newAdapter?.let {
            registerAdapterObserver(it)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A single dot or none draws nothing.
        if(dotCount <=1) {
            return
        }
        val count = dotCount
        val centerX = width / 2f
        var totalOffset = 0f
        // Centring uses the real dot widths; without rounding every dot is dotWidth wide, e.g.
        // width 300, 3 dots, dotWidth 6, spacing 10 gives 150 - 9 - 10 = 131.
        val dotsWidth = if (rounded) dotWidth + (count - 1) * dotHeight else count * dotWidth
        val startLeft = centerX - (dotsWidth / 2f) - ((count - 1) / 2f * dotSpacing)
        for (index in 0 until count){
            // totalOffset adds up the widths of the dots already drawn, so each dot starts after
            // their widths plus index times the spacing.
            val left = totalOffset + startLeft + index * dotSpacing
            if (index == selectIndex) {
                mPaint.color = selectedColor
                // The selected dot is always dotWidth wide with dotRadius corners, whether or not
                // rounded is set.
                canvas.drawRoundRect(
                    left, 0f,
                    left + dotWidth, dotHeight, dotRadius, dotRadius, mPaint
                )
                totalOffset += dotWidth
            } else {
                mPaint.color = unselectedColor
                if (rounded) {
                    // Half of dotHeight as the corner radius on a dotHeight square makes a circle.
                    canvas.drawRoundRect(
                        left, 0f,
                        left + dotHeight, dotHeight, dotHeight / 2f, dotHeight / 2f, mPaint
                    )
                    totalOffset += dotHeight
                } else {
                    canvas.drawRoundRect(
                        left, 0f,
                        left + dotWidth, dotHeight, dotRadius, dotRadius, mPaint
                    )
                    totalOffset += dotWidth
                }

            }
        }



    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A width that is not exact takes the full display width, which onDraw centres the dots
        // in; the height is always dotHeight.
        val width = if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            context.resources.displayMetrics.widthPixels
        } else {
            MeasureSpec.getSize(widthMeasureSpec)
        }
        val height = dotHeight.toInt()
        setMeasuredDimension(width, height)
    }

    fun setDotCount(count: Int) {
        // Negative counts become 0.
        dotCount = Math.max(0, count)
        // Any count change selects the attached pager's current page, or the first dot without one.
        val current = viewPager?.currentItem ?: 0
        selectIndex = if (dotCount > 0) current % dotCount else 0
        invalidate()
    }

    fun setSelectIndex(index: Int) {
        // The index is clamped to the dot range: 5 with 3 dots becomes 2, and with 0 dots it
        // becomes -1, which matches no dot in onDraw.
        if (index < 0) {
            selectIndex = 0
        } else if (index > dotCount - 1) {
            selectIndex = dotCount - 1
        } else {
            selectIndex = index
        }
        invalidate()
    }

}
