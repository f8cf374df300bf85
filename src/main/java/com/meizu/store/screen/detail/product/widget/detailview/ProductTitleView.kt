/*
 * Shows a product title, an optional description block, a tag and an arrow, in a vertical stack.
 * One `expanded` flag drives both ExpandableTextViews, so they always expand and collapse
 * together. Clicks on either text or on the whole view go through toggleExpanded, which flips the
 * flag, passes it to both texts and swaps the arrow icon. The description text's arrow-gone
 * callback switches the arrow between INVISIBLE and VISIBLE, so it keeps its space either way.
 */
package com.meizu.store.screen.detail.product.widget.detailview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.meizu.store.R
import com.meizu.store.widget.ExpandableTextView

class ProductTitleView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val titleText: ExpandableTextView
    private val contentText: ExpandableTextView
    private val tagText: TextView
    private val arrowIcon: ImageView
    private var collapsedIcon: Drawable? = null
    private var expandedIcon: Drawable? = null
    /**
     * The only record of the shared state; both texts and the arrow are updated from it together.
     */
    private var expanded = false
    private val contentContainer:ConstraintLayout

    init {
        inflate(context, R.layout.product_title, this)
        titleText = findViewById(R.id.product_des_text)
        contentText = findViewById(R.id.product_des_sub_text)
        tagText = findViewById(R.id.product_des_tag)
        arrowIcon = findViewById(R.id.arrow_iv)
        contentContainer = findViewById(R.id.product_des_content_cl)
        orientation = VERTICAL

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProductTitleView)
        titleText.setTextColor(typedArray.getColor(R.styleable.ProductTitleView_productTitleTextColor, ContextCompat.getColor(context, R.color.color_1A1A1A)))
        titleText.setTextSize(typedArray.getDimension(R.styleable.ProductTitleView_productTitleTextSize, context.resources.getDimension(R.dimen.sp15)))
        typedArray.getString(R.styleable.ProductTitleView_productTitleFontFamay)?.let { titleText.setFontFamaily(it) }
        contentText.setTextColor(typedArray.getColor(R.styleable.ProductTitleView_productContentTextColor, Color.parseColor("#808080")))
        contentText.setTextSize(typedArray.getDimension(R.styleable.ProductTitleView_productContentTextSize, context.resources.getDimension(R.dimen.sp13)))
        typedArray.getString(R.styleable.ProductTitleView_productContentFontFamaly)?.let { contentText.setFontFamaily(it) }
        // Both texts default to one line when their max-lines attributes are absent.
        titleText.setShowLines(typedArray.getInt(R.styleable.ProductTitleView_productTitleMaxLines, 1))
        contentText.setShowLines(typedArray.getInt(R.styleable.ProductTitleView_productContentMaxLines, 1))
        // Setting either default-expand attribute expands both texts, because they share one flag.
        expanded = typedArray.getBoolean(R.styleable.ProductTitleView_productTitleDefaultExpand, false) ||
            typedArray.getBoolean(R.styleable.ProductTitleView_productContentDefaultExpand, false)
        titleText.setExpand(expanded)
        contentText.setExpand(expanded)
        // Without this attribute the description container keeps the visibility it has in the
        // layout.
        typedArray.getString(R.styleable.ProductTitleView_productTitleContent)?.let { setContent(it) }
        // The icons get bounds of their intrinsic size. Either one may be null, and the arrow then
        // shows nothing in that state.
        collapsedIcon = typedArray.getDrawable(R.styleable.ProductTitleView_productContentCollapsedIcon)?.also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        expandedIcon = typedArray.getDrawable(R.styleable.ProductTitleView_productContentExpandedIcon)?.also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        // When no tag attribute is given, the title's margins stay as the layout defines them.
        typedArray.getString(R.styleable.ProductTitleView_productTagContent)?.let { setTagText(it) }
        typedArray.recycle()

        // The arrow starts with the icon that matches the initial expanded state.
        arrowIcon.setImageDrawable(if (expanded) expandedIcon else collapsedIcon)

        titleText.setClickListener { toggleExpanded() }
        contentText.setClickListener { toggleExpanded() }

        contentText.setArrowGoneListener {isGone ->
            if(isGone){
                arrowIcon.visibility = View.INVISIBLE
            }else{
                  arrowIcon.visibility = View.VISIBLE
            }
        }

        // The whole view is also clickable, so taps outside both texts toggle the state too.
        setOnClickListener {
            toggleExpanded()
        }
    }

    /**
     * The flag is flipped first, so both texts and the arrow all receive the new state.
     */
    private fun toggleExpanded() {
        expanded = !expanded
        titleText.setExpand(expanded)
        contentText.setExpand(expanded)
        if (expanded) {
            arrowIcon.setImageDrawable(expandedIcon)
        } else {
            arrowIcon.setImageDrawable(collapsedIcon)
        }

    }

    /**
     * The cast requires titleText's layout params to be LinearLayout.LayoutParams. An empty tag
     * hides the tag and gives the title equal start and end margins; a non-empty tag gives it a
     * w10dp start margin and no end margin. isEnable is applied even when the tag is hidden.
     */
    fun setTagText(titleTag: String,isEnable:Boolean = true) {
        if (titleTag.isEmpty()) {
            tagText.visibility = View.GONE
            (titleText.layoutParams as LinearLayout.LayoutParams).let {
                it.marginStart = context.resources.getDimensionPixelOffset(R.dimen.sp13)
                it.marginEnd = context.resources.getDimensionPixelOffset(R.dimen.sp13)
                titleText.layoutParams = it
            }
        } else {
            tagText.visibility = View.VISIBLE
            (titleText.layoutParams as LinearLayout.LayoutParams).let {
                it.marginStart = context.resources.getDimensionPixelOffset(R.dimen.w10dp)
                it.marginEnd = 0
                titleText.layoutParams = it
            }
            tagText.text = titleTag
        }
        tagText.isEnabled = isEnable
    }

    /**
     * Null hides the container. For String, SpannableString and Spanned, a non-empty value is
     * shown and an empty one hides the container. Any other type leaves the container visible and
     * the old text in place.
     */
    fun setContent(content: Any?) {
        content?:let {
            contentContainer.visibility = View.GONE
            return
        }

        contentContainer.visibility = View.VISIBLE

        if (content is String) {
            if (content.isNotEmpty()) {
                contentText.setText(content)
            } else {
                contentContainer.visibility = GONE
            }
        } else if (content is SpannableString) {
            if (content.isNotEmpty()) {
                contentText.setText(content)
            } else {
                contentContainer.visibility = GONE
            }
        } else if (content is Spanned) {
            if (content.isNotEmpty()) {
                contentText.setText(content)
            } else {
                contentContainer.visibility = GONE
            }
        }
    }

    fun setContentMovementMethod(method: MovementMethod) {
        contentText.setMovementMethod(method)
    }

    /**
     * Depends on the container's current visibility, so call it after setContent. For example,
     * with the description visible, a value of 3 gives the description 3 lines and the title 1;
     * with it hidden, the title gets 3 lines.
     */
    fun setMainShowLine(showline: Int) {
        if(contentContainer.visibility == View.VISIBLE){
            contentText.setShowLines(showline)
            titleText.setShowLines(1)
        }else{
            titleText.setShowLines(showline)
        }
    }

    /**
     * Both null and "" hide the title; otherwise it is shown with the new text.
     */
    fun setTitle(title:String?){
        title?:let {
            titleText.visibility = View.GONE
            return
        }
        if(title.isNotEmpty()){
            titleText.visibility = VISIBLE
            titleText.setText(title)
        }else{
            titleText.visibility = GONE
        }
    }
}
