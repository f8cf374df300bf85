/*
 * Inflates a crowdfunding panel into this ConstraintLayout and provides setters that write the
 * amount, participant counts, time and result text into its child views. The time row (label plus
 * container) and the result text share one slot. setCrowdFundingTime, and
 * setCrowdFundingResultVisiable with any value except VISIBLE, show the time row and hide the
 * result. Passing VISIBLE swaps them. setCrowdFundingResult stores the text but leaves it
 * invisible, so showing it takes a later setCrowdFundingResultVisiable(VISIBLE).
 * setCrowFundingFailUI recolors the total, unit and status and passes the flag on to the progress
 * bar.
 */
package com.meizu.store.screen.detail.product.widget.detailview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.meizu.store.R
import com.meizu.store.newhome2.utils.widget.FundingProgressBar

class ProductCrowdFundingView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val progressBar: FundingProgressBar
    val crowFundingTotalView: TextView
    private val statusView: TextView

    val crowFundingJoinView: TextView
    val crowFundingSupportAllView: TextView
    val crowFundingTimeView: TextView
    private val timeLabelView: TextView
    private val resultView: TextView

    val crowFundingTotalUnitView: TextView
    val crowFundingJoinUnitView: TextView
    val crowFUndingSupportAllUnitView: TextView
    val crowFundingTimeUnitView: TextView
    private val timeContainer: LinearLayout
    private val tipsView: TextView

    init {
        // Passing this as the root attaches the layout's children to this view, so the
        // findViewById lookups below must come after the inflate.
        View.inflate(context, R.layout.product_crowdfunding_view, this)
        progressBar = findViewById(R.id.progress_bar)
        crowFundingTotalView = findViewById(R.id.total_price)
        statusView = findViewById(R.id.current_status)
        crowFundingJoinView = findViewById(R.id.number_of_join)
        crowFundingSupportAllView = findViewById(R.id.number_of_paid)
        crowFundingTimeView = findViewById(R.id.time)
        timeLabelView = findViewById(R.id.time_label)
        resultView = findViewById(R.id.result)
        crowFundingTotalUnitView = findViewById(R.id.total_price_unit)
        timeContainer = findViewById(R.id.time_container)
        crowFundingJoinUnitView = findViewById(R.id.join_persons_unit)
        crowFUndingSupportAllUnitView = findViewById(R.id.paid_persons_unit)
        crowFundingTimeUnitView = findViewById(R.id.time_unit)
        tipsView = findViewById(R.id.fundingTips)
    }

    /**
     * Puts back zero progress and placeholder text. It does not touch text colors, the status
     * text, the tips or the result view's visibility.
     */
    fun reset() {
        progressBar.setProgress(0)
        crowFundingTotalView.text = "0.00"
        crowFundingTotalUnitView.text = ""

        crowFundingJoinView.text = "-"
        crowFundingJoinUnitView.text = ""
        crowFundingSupportAllView.text = "-"
        crowFUndingSupportAllUnitView.text = ""

        timeLabelView.visibility = VISIBLE
        timeContainer.visibility = VISIBLE
        crowFundingTimeView.text = "-"
        crowFundingTimeUnitView.text = ""
    }

    /**
     * In the failed state, the total and status use the fail color resource and the unit uses
     * fixed gray. Otherwise all three are red, with the unit at alpha 0xB3 (about 70% opacity).
     */
    fun setCrowFundingFailUI(isFail: Boolean) {
        if (isFail) {
            crowFundingTotalView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.product_fail_content_color
                )
            )
            crowFundingTotalUnitView.setTextColor(Color.parseColor("#808080"))
            statusView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.product_fail_content_color
                )
            )
        } else {
            crowFundingTotalView.setTextColor(Color.parseColor("#FF4132"))
            crowFundingTotalUnitView.setTextColor(Color.parseColor("#B3FF4132"))
            statusView.setTextColor(Color.parseColor("#FF4132"))
        }
        progressBar.setFailedStatus(isFail)
    }

    fun setCrowFundingResultColor(color: Int) {
        resultView.setTextColor(color)
    }

    fun setCrowdFundingNum(num: String) {
        crowFundingJoinView.text = num
    }

    fun setCrowdFundingPaid(paid: String) {
        crowFundingSupportAllView.text = paid
    }

    fun setCrowdFundingPrice(price: String) {
        crowFundingTotalView.text = price
    }

    fun setCrowdFundingProgress(progress: Int) {
        progressBar.setProgress(progress)
    }

    /**
     * A null result is ignored entirely. A non-null result resets the time row to "-" and stores
     * the text while the result view stays INVISIBLE.
     */
    fun setCrowdFundingResult(result: String?) {
        if (result != null) {
            timeLabelView.visibility = VISIBLE
            timeContainer.visibility = VISIBLE
            crowFundingTimeView.text = "-"
            crowFundingTimeUnitView.text = ""

            resultView.visibility = INVISIBLE
            resultView.text = result
        }
    }

    /**
     * Every value other than VISIBLE, including GONE, counts as hidden. INVISIBLE keeps the
     * swapped views' space, so the layout does not shift when they trade places.
     */
    fun setCrowdFundingResultVisiable(visibility: Int) {
        if (visibility == VISIBLE) {
            timeLabelView.visibility = INVISIBLE
            timeContainer.visibility = INVISIBLE
            resultView.visibility = VISIBLE
        } else {
            timeLabelView.visibility = VISIBLE
            timeContainer.visibility = VISIBLE
            resultView.visibility = INVISIBLE
        }
    }

    /**
     * Setting a time always hides the result view again.
     */
    fun setCrowdFundingTime(time: String) {
        timeLabelView.visibility = VISIBLE
        timeContainer.visibility = VISIBLE
        resultView.visibility = INVISIBLE
        crowFundingTimeView.text = time
    }

    fun setTips(tips: String) {
        tipsView.text = tips
    }
}
