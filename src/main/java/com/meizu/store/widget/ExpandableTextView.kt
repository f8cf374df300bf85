/*
 * Shows text either in full or cut to a set number of lines by stacking two text views that hold
 * the same text. primaryText has no limit and serves for counting, for the expanded state and for
 * text that fits. secondaryText is capped at collapsedLines and is shown when collapsed. Each
 * setText resets the count and reaches updateLines through setExpand and refreshLayout, which
 * posts the work until after layout. The arrow callback tells callers whether the text fits.
 */
package com.meizu.store.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.meizu.store.R
import com.meizu.store.widget.view.DisableTouchLinkMovementMethod

class ExpandableTextView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val primaryText: TextView
    private val secondaryText: TextView
    private var textColor = 0
    private var textSize: Float = 0.0f
    private var expanded: Boolean = false
    private var collapsedLines: Int = 1
    private var totalLineCount: Int = 0

    private var spannableText: SpannableString? = null
    private var spannedText: Spanned? = null

    private var rawText = ""
    private var clickCallback: (()->Unit) = {  }
    private var arrowGoneCallback: ((Boolean)->Unit) = {}

    private val disableTouchLinkMovementMethod: DisableTouchLinkMovementMethod by lazy {
        DisableTouchLinkMovementMethod()
    }

    init {
        View.inflate(context, R.layout.view_expandable_text, this)
        primaryText = findViewById(R.id.primary_text)
        secondaryText = findViewById(R.id.secondary_text)

        primaryText.setOnClickListener {
            onTextClicked()
        }
        primaryText.movementMethod = disableTouchLinkMovementMethod
    }

    private fun onTextClicked() { clickCallback() }

    private fun updateLines() {
        secondaryText.maxLines = collapsedLines
        // The first nonzero line count is kept, and later calls reuse it until the text
        // changes.
        if (totalLineCount == 0) {
            totalLineCount = primaryText.lineCount
        }
        // Reports true when the text fits in collapsedLines. Before primaryText is laid out,
        // lineCount is 0, so this reports true and the next call counts again.
        arrowGoneCallback.invoke((totalLineCount <= collapsedLines))
        when {
            // Text that fits shows all its lines, and the visibility of both views stays as it
            // was.
            totalLineCount <= collapsedLines -> primaryText.setLines(primaryText.lineCount)
            expanded -> {
                primaryText.setLines(totalLineCount)
                primaryText.visibility = View.VISIBLE
                secondaryText.visibility = View.GONE
            }
            else -> {
                // For example, collapsedLines 3 and 5 counted lines show secondaryText capped at 3
                // lines.
                primaryText.setLines(collapsedLines)
                secondaryText.visibility = View.VISIBLE
                primaryText.visibility = View.GONE
            }
        }
    }

    fun refreshLayout() {
        // Posting delays the count until primaryText has had a layout pass with the current text.
        primaryText.post { updateLines() }
    }

    fun setArrowGoneListener(onArrowGone: (Boolean)->Unit) {
        this.arrowGoneCallback = onArrowGone
    }

    fun setClickListener(onclick: ()->Unit) {
        this.clickCallback = onclick
    }

    fun setExpand(isExpand: Boolean) {
        if (expanded != isExpand) {
            expanded = isExpand
        }
        refreshLayout()
    }

    fun setFontFamaily(fontFamily: String) {
        try {
            primaryText.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL))
            secondaryText.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL))
        } catch (e: Exception) { }
    }

    fun setMovementMethod(movementMethod: MovementMethod) {
        // No-op: the inner text views keep the movement method set at construction.
    }

    fun setShowLines(lines: Int) {
        // Values below 1 are ignored, so the collapsed state shows at least one line.
        if (lines < 1) return
        collapsedLines = lines
        refreshLayout()
    }

    fun setText(string: String) {
        rawText = string
        totalLineCount = 0
        // Removing the limit lets primaryText lay out every line so updateLines can count them.
        primaryText.maxLines = Int.MAX_VALUE
        primaryText.text = string
        secondaryText.text = string
        setExpand(expanded)
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        primaryText.setTextColor(textColor)
        secondaryText.setTextColor(textColor)
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
        primaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setText(string: SpannableString) {
        spannableText = string
        totalLineCount = 0
        primaryText.maxLines = Int.MAX_VALUE
        primaryText.text = string
        secondaryText.text = string
        setExpand(expanded)
    }

    fun setText(string: Spanned) {
        spannedText = string
        totalLineCount = 0
        primaryText.maxLines = Int.MAX_VALUE
        primaryText.text = string
        secondaryText.text = string
        setExpand(expanded)
    }
}
