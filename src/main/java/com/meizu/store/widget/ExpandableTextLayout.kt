/*
 * Shows text cut to a line limit with an expand arrow at the end of the last visible line, and
 * remembers per key whether that arrow is needed and where it goes. setContent either applies a
 * cached ExpandState at once or lets the text lay out without a limit. In the second case it
 * counts lines at the next pre-draw, and updateArrowPosition places the arrow, caches the state
 * and applies the limit. Clicking the expand view lifts the limit and hides the arrow without
 * changing the cache.
 */
package com.meizu.store.widget

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import com.meizu.store.R
import app.cache.hide
import app.cache.show

class ExpandableTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val contentView: TextView
    private val expandView: TextView
    private val ellipsisView: TextView
    private val arrowLayout: LinearLayout
    /**
     * Subtracted from the text width when locating where the arrow goes on the last allowed line.
     */
    private val ellipsisWidth = resources.getDimension(R.dimen.expanded_text_nonbreaking_width)

    class ExpandState (
        val expandMarginLeft: Int,
        val shouldShowExpand: Boolean
    )

    init {
        View.inflate(context, R.layout.layout_expand_text, this)
        contentView = findViewById(R.id.contentView)
        expandView = findViewById(R.id.expandView)
        ellipsisView = findViewById(R.id.ellipsesView)
        arrowLayout = findViewById(R.id.expandLL)
        expandView.setOnClickListener { v -> onExpandClicked(v) }
    }

    private fun onExpandClicked(v: View) {
        contentView.maxLines = Integer.MAX_VALUE
        arrowLayout.visibility = View.GONE
    }

    /**
     * When the text needs more lines than expectMaxLine, it finds the character at
     * contentView.width - ellipsisWidth on the last allowed line and steps back one. That
     * character's x becomes the arrow's left margin. Otherwise the arrow is hidden. The state is
     * cached in both cases, except when there is no layout.
     */
    private fun updateArrowPosition(cacheKey: String, currentLine: Int, expectMaxLine: Int) {
        if (currentLine > expectMaxLine) {
            val textLayout: Layout? = contentView.layout
            if (textLayout?.getLineDirections(expectMaxLine - 1) != null) {
                arrowLayout.visibility = View.VISIBLE
                val expandOffset = textLayout.getPrimaryHorizontal(
                    textLayout.getOffsetForHorizontal(expectMaxLine - 1, contentView.width - ellipsisWidth) - 1
                )
                val layoutParams = arrowLayout.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = expandOffset.toInt()
                arrowLayout.layoutParams = layoutParams
                expandCache[cacheKey] = ExpandState(expandOffset.toInt(), true)
            } else {
                arrowLayout.visibility = View.GONE
                Log.e("ExpandableTextLayout", "textView layout is null.")
            }
        } else {
            expandCache[cacheKey] = ExpandState(0, false)
            arrowLayout.visibility = View.GONE
        }
        // The limit goes on only now, because lineCount had to be read with no limit.
        if (contentView.maxLines != expectMaxLine) {
            contentView.maxLines = expectMaxLine
        }
    }

    fun setContent(cacheKey: String, content: CharSequence?, maxLine: Int) {
        val expandState = expandCache[cacheKey]
        if (expandState != null) {
            if (expandState.shouldShowExpand) {
                arrowLayout.show()
                val layoutParams = arrowLayout.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = expandState.expandMarginLeft
                arrowLayout.layoutParams = layoutParams
            } else {
                arrowLayout.hide()
            }
            contentView.maxLines = maxLine
            contentView.text = content
        } else {
            // With no limit, lineCount reports the text's full length at the next pre-draw.
            contentView.maxLines = Integer.MAX_VALUE
            contentView.doOnPreDraw {
                val currentLine = contentView.lineCount
                updateArrowPosition(cacheKey, currentLine, maxLine)
            }
            contentView.text = content
        }
    }

    companion object {
        /**
         * Shared by every instance, so a recycled view given a known key skips measuring; entries
         * stay until clearCache.
         */
        private val expandCache: MutableMap<String, ExpandState> = LinkedHashMap()

        fun clearCache() {
            expandCache.clear()
        }
    }

}
