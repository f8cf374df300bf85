/*
 * Draws a horizontal funding progress bar: a thin rounded track, a gradient fill up to the current
 * fraction of the width, and a pill-shaped badge over the end of the fill that shows the
 * percentage text. onMeasure stores the width, fixes the height at 20dp and sets the track sizes,
 * and onDraw lays out every shape from those values, so drawing needs a measure pass first.
 * setProgress, setFailedStatus and the data-binding adapters change progress, colors or paints.
 * onDraw rebuilds the rectangles, the gradient and the text size from that state on every frame.
 */
package com.meizu.store.newhome2.utils.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.meizu.store.R
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.abs

open class FundingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * In pixels, taken from the width measure spec in onMeasure; the fill and badge positions
     * scale against it.
     */
    private var barWidth = 0  //进度条的宽度
    private var barHeight = 0 //进度条的高度

    /**
     * onMeasure sets this to 4dp, and onDraw centres a track of this height inside barHeight.
     */
    private var paddingTop = 0 //进度条轨道的高度
    private var paddingTextToProgress = 0 //提示框内文本的左右留白

    /**
     * setProgress caps this at 100 but does not raise values below 0.
     */
    private var progress = 0  //当前进度

    /**
     * Divisor for the filled fraction, so progress 50 with maxProgress 200 fills a quarter of the
     * width.
     */
    private var maxProgress = 100f //设置最大进度

    private var progressText = "" //进度文本

    private var progressBarBgColor = Color.parseColor("#F2F2F2")
    private var progressValColor = ContextCompat.getColor(context, R.color.colorAccent)
    private var startColor = Color.parseColor("#FF9305")
    private var endColor = Color.parseColor("#FF6652")
    private var textAlertColor = Color.parseColor("#FF756B")
    /**
     * In dp; the badge text starts at this size on every frame and shrinks from there.
     */
    private val textAlertSize = 9

    /**
     * These rectangles are created once and reset with set on every onDraw.
     */
    private var backRect = RectF()
    private var progressRect = RectF()
    private var progressEndRect = RectF()
    private var circleRect = RectF()
    private var alertRect = RectF()

    private var backPaint: Paint = Paint().apply {
        color = progressBarBgColor
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private var backGroundPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private var alertBgPaint: Paint = Paint().apply {
        color = textAlertColor
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private var progressPaint: Paint = Paint().apply {
        color = progressValColor
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private var textPaint: Paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = dpToPx(textAlertSize).toFloat()
    }

    private var progressEndPaint:Paint = Paint().apply {
        color = endColor
    }

    /**
     * Uses the display density and truncates toward zero, so 9dp at density 2.75 gives 24 px.
     */
    private fun dpToPx(dpVal: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Returns the extra dp added under ascent plus descent when placing the baseline. The pixel
     * text size is compared with 7dp and 8dp, so smaller text gets a larger offset: 5dp up to 7dp,
     * 4dp up to 8dp, otherwise 3dp.
     */
    private fun getTextHeightLevel(textSize: Float): Int {
        return when {
            textSize <= dpToPx(7) -> {
                5
            }
            textSize <= dpToPx(8) -> {
                4
            }
            else -> {
                3
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A fraction of 0 picks the left-pinned badge layouts below, 1 or more picks the
        // right-pinned ones, and anything else picks the centred ones.
        val scale = progress / maxProgress
        // With the 20dp height and 4dp track set in onMeasure this is 8dp, so the track spans 8dp
        // to 12dp from the top.
        val verticalOffset = (barHeight - paddingTop) / 2f

        // 进度背景
        backRect.set(0f, verticalOffset, barWidth.toFloat(), (barHeight - verticalOffset))
        canvas.drawRoundRect(
            backRect,
            barHeight / 2f,
            barHeight / 2f,
            backPaint
        )

        // 设置进度值
        val progressVal: Float = progress / maxProgress * barWidth
        // Progress 40 of 100 on a 300 px bar gives progressVal 120, so the fill covers 0 to 120
        // px.
        progressRect.set(0f, verticalOffset, progressVal, (barHeight - verticalOffset))

        // The gradient is rebuilt on every frame because its end points follow the fill width and
        // setFailedStatus can change its colors.
        backGroundPaint.shader = LinearGradient(
            progressRect.left, progressRect.bottom / 2,
            progressRect.right, progressRect.bottom / 2,
            startColor, endColor,
            Shader.TileMode.CLAMP
        )

        // 画进度
        canvas.drawRoundRect(
            progressRect,
            barHeight / 2f,
            barHeight / 2f,
            backGroundPaint
        )

        // Below full progress, a block barHeight/2 wide (10dp) that ends at progressVal is painted
        // in endColor over the rounded right end of the fill, which squares that edge off.
        if (scale < 1) {
            val left = progressRect.right
            val bottom = progressRect.bottom
            val right = progressRect.right

            progressEndRect.set(left - barHeight / 2f, progressRect.top, right , bottom)
            progressEndPaint.color = endColor
            canvas.drawRect(progressEndRect, progressEndPaint)
        }

        // ============== 状态圆圈 ===============
        if (scale == 0f) {
            //最左
            circleRect.set(
                0f,
                progressRect.top - dpToPx(6),
                dpToPx(32).toFloat(),
                progressRect.bottom + dpToPx(6)
            )
        } else if (scale >= 1) {
            //最右
            circleRect.set(
                progressVal - dpToPx(32),
                progressRect.top - dpToPx(6),
                progressVal,
                progressRect.bottom + dpToPx(6)
            )
        } else {
            //中间
            val left: Float
            val right: Float
            // The 32dp badge outline is centred on the end of the fill once its left half fits;
            // otherwise it is pinned to start at 0. Integer division halves the pixel width, so 88
            // px becomes 44.
            if (progressVal > (dpToPx(32) / 2)) {
                left = progressVal - (dpToPx(32) / 2)
                right = progressVal + (dpToPx(32) / 2)
            } else {
                left = 0f
                right = dpToPx(32).toFloat()
            }
            circleRect.set(
                left,
                progressRect.top - dpToPx(6),
                right,
                progressRect.bottom + dpToPx(6)
            )
        }

        // The outline is 32dp wide and reaches 6dp above and below the track. progressPaint starts
        // as colorAccent and the backgroud_round_color adapter can change it.
        canvas.drawRoundRect(
            circleRect,
            dpToPx(14).toFloat(),
            dpToPx(14).toFloat(),
            progressPaint
        )

        // ============= 状态文字提示 ================
        if (scale == 0f) {
            //最左
            alertRect.set(
                0f,
                progressRect.top - dpToPx(5),
                dpToPx(31).toFloat(),
                progressRect.bottom + dpToPx(5)
            )
        } else if (scale >= 1) {
            //最右
            alertRect.set(
                progressVal - dpToPx(31),
                progressRect.top - dpToPx(5),
                progressVal,
                progressRect.bottom + dpToPx(5)
            )
        } else {
            //中间
            val left: Float
            val right: Float
            // Placed like the outline but 31dp wide and 5dp beyond the track, so this box sits
            // inside the outline and leaves a thin border of it visible.
            if (progressVal > (dpToPx(31) / 2)) {
                left = progressVal - (dpToPx(31) / 2)
                right = progressVal + (dpToPx(31) / 2)
            } else {
                left = 1f
                right = dpToPx(31).toFloat() + 1f
            }
            alertRect.set(
                left, progressRect.top - dpToPx(5), right, progressRect.bottom + dpToPx(5)
            )
        }
        // Reread on every frame so that a color set by setFailedStatus shows after its invalidate.
        alertBgPaint.color = textAlertColor
        canvas.drawRoundRect(
            alertRect,
            dpToPx(14).toFloat(),
            dpToPx(14).toFloat(),
            alertBgPaint
        )

        // 如果文本比矩形还长,调整textSize
        val tempText = progressText
        var tempSize = textAlertSize
        textPaint.textSize = dpToPx(tempSize).toFloat()
        // Shrinks the text 1dp at a time until it fits the badge width minus 5dp; a 31dp badge
        // leaves 26dp.
        while (textPaint.measureText(tempText) > alertRect.width() - paddingTextToProgress) {
            tempSize--
            textPaint.textSize = dpToPx(tempSize).toFloat()
        }

        // This y is measured from the top of the view, not from alertRect: the baseline sits below
        // the full text height plus the offset from getTextHeightLevel.
        val textHeight =
            (abs(textPaint.ascent()) + abs(textPaint.descent()) + dpToPx(
                getTextHeightLevel(textPaint.textSize)
            )).toInt()

        canvas.drawText(
            progressText,
            alertRect.left + alertRect.width() / 2,
            textHeight.toFloat(),
            textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The spec size is taken whatever its mode, and heightMeasureSpec is not used for the
        // height.
        barWidth = MeasureSpec.getSize(widthMeasureSpec)
        // 背景高度
        barHeight = dpToPx(20)

        // 进度条轨道的高度，在背景中垂直居中
        paddingTop = dpToPx(4)
        // 提示框内文本的左右留白
        paddingTextToProgress = dpToPx(5)

        setMeasuredDimension(barWidth, barHeight)
    }


    //失败状态下显示为灰色
    fun setFailedStatus(isFailed: Boolean) {
        // onDraw reads startColor, endColor and textAlertColor on every frame, so an invalidate is
        // enough to show these.
        if (!isFailed) {
            startColor = Color.parseColor("#FF9305")
            endColor = Color.parseColor("#FF6652")
            progressBarBgColor = Color.parseColor("#F2F2F2")
            textAlertColor = Color.parseColor("#FF756B")
        } else {
            startColor = Color.parseColor("#CCCCCC")
            endColor = Color.parseColor("#CCCCCC")
            progressBarBgColor = Color.parseColor("#F2F2F2")
            textAlertColor = Color.parseColor("#CCCCCC")
        }
        invalidate()
    }

    fun setMaxProgress(maxProgressValue: Float) {
        this.maxProgress = maxProgressValue
    }

    /**
     * Stores 100 for larger values, but progressText uses the argument as passed, so 150 fills the
     * bar and shows 150%. postInvalidate lets this run off the UI thread.
     */
    fun setProgress(progress: Int) {
        if (progress >= 100) {
            this.progress = 100
        } else {
            this.progress = progress
        }

        progressText = "$progress%"
        postInvalidate()
    }

    companion object {
        @JvmStatic
        @BindingAdapter("backgroud_round_color")
        fun setRoundColor(progress: FundingProgressBar, value: Int) { //设置状态圆圈的颜色
            // Sets the paint without invalidating, so the color appears on the next redraw.
            progress.progressPaint.color = value
        }

        @JvmStatic
        @BindingAdapter(value = ["progress"], requireAll = false)
        fun bindProgress(progress: FundingProgressBar, value: Int) { //设置进度
            progress.setProgress(value)
        }

        @JvmStatic
        @BindingAdapter("progress_background_color")
        fun setProgressBackgroundColor(progress: FundingProgressBar, value: Int) {
            progress.backPaint.color = value
        }
    }
}
