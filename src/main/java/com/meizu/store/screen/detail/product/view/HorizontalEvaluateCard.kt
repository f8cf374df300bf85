/*
 * Shows a horizontally scrolling strip of product reviews, with an optional satisfaction rate and
 * a row of hot review tags, and routes taps to the review screen. bind stores the item id and
 * detail, fills the rate text and the tag row, and gives RecyclerAdapter the review list plus one
 * trailing placeholder. RecyclerAdapter draws every entry except the last with ContentProvider and
 * the last with MoreItemProvider. Taps on the rate text, the more view, any list item or a review
 * image open ProductEvaluateActivity with tag id -1, and a tapped tag opens it with that tag's id.
 * A tap on a review's content area goes to the callback set by setCallback instead. bind must run
 * before any tap, because the launched intent carries the stored itemId.
 */
package com.meizu.store.screen.detail.product.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anim.ItemAnimation
import app.cache.ItemChange
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R
import com.meizu.store.bean.evaluate.ProductEvaluateContent
import com.meizu.store.bean.evaluate.ProductEvaluateDetail
import com.meizu.store.screen.evaluate.ProductEvaluateActivity
import com.meizu.store.widget.CardEvaluateGridView
import com.meizu.store.widget.SimpleTextLabelLayout
import com.meizu.store.widget.grid.GridImageView
import provider.ItemProvider

class HorizontalEvaluateCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val adapter: RecyclerAdapter
    private val recyclerView: RecyclerView
    private val moreView: View
    private val rateText: TextView
    private val tagLayout: SimpleTextLabelLayout

    /**
     * Set by bind; until then the item_id extra is sent as null.
     */
    private var itemId: String? = null
    /**
     * Kept so the tag click listener can map a label name back to its tag id.
     */
    private var detail: ProductEvaluateDetail? = null

    private var callback: EvaluateCallback? = null

    init {
        adapter = RecyclerAdapter()
        View.inflate(context, R.layout.layout_product_evaluate_card, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        recyclerView = this.findViewById(R.id.rv_recycler)
        moreView = this.findViewById(R.id.tv_more)
        rateText = this.findViewById(R.id.tv_rate)
        tagLayout = this.findViewById(R.id.product_evaluate_simple_label)

        adapter.adapterAnimation = ItemAnimation()
        adapter.addItemProvider(ContentProvider())
        adapter.addItemProvider(MoreItemProvider())
        // Any tap on a list item, whether a review or the trailing more entry, opens the
        // unfiltered review page.
        adapter.setOnItemClickListener { _, _, _ ->
            this.openEvaluatePage(-1)
        }
        // Labels carry only tag names, so the id is taken from the first statistic whose name
        // matches; with no detail or no statistics, tagId stays null and nothing opens.
        tagLayout.setOnLabelClickListener { _, data ->
            val tagId = detail?.hotReviewTagStatistics
                ?.first { item -> item.name == data as String }
                ?.tagId
            tagId?.let { openEvaluatePage(it) }
        }

        recyclerView.setAccessibilityDelegateCompat(FixedAccessibilityDelegate(recyclerView))
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        moreView.setOnClickListener { this.openEvaluatePage(-1) }
        rateText.setOnClickListener { this.openEvaluatePage(-1) }
    }

    fun setCallback(callback: EvaluateCallback) {
        this.callback = callback
    }

    /**
     * Every untagged entry point passes -1 as tagId, while a tag click passes that tag's own id.
     */
    private fun openEvaluatePage(tagId: Int) {
        val intent = Intent(context, ProductEvaluateActivity::class.java)
        intent.putExtra("item_id", itemId)
        intent.putExtra("tag_id", tagId)
        context.startActivity(intent)
    }

    /**
     * Lets the host react to a tap on a review's content area; it receives the review's adapter
     * position and the review itself.
     */
    interface EvaluateCallback {
        fun onContentClick(position: Int, data: ProductEvaluateContent)
    }

    /**
     * Items are typed as Any so that ProductEvaluateContent reviews and the string placeholder can
     * share one list.
     */
    class RecyclerAdapter : BaseProviderMultiAdapter<Any>() {
        companion object {
            const val ITEM_TYPE_CONTENT = 100
            const val ITEM_TYPE_MORE = 101
        }

        // the last entry is always the trailing "more" item
        override fun getItemType(data: List<Any>, position: Int): Int {
            // With three reviews plus the placeholder the size is 4, so positions 0 to 2 get
            // ITEM_TYPE_CONTENT and position 3 gets ITEM_TYPE_MORE.
            return if (position == data.size - 1) {
                ITEM_TYPE_MORE
            } else {
                ITEM_TYPE_CONTENT
            }
        }

    }

    inner class MoreItemProvider(
    ) : ItemProvider<Any>() {
        override fun itemViewType(): Int {
            return RecyclerAdapter.ITEM_TYPE_MORE
        }

        override fun layoutId(): Int {
            return R.layout.layout_product_evaluate_card_more_item
        }

        /**
         * The more layout shows no per-item data, so nothing is bound here.
         */
        override fun convert(helper: BaseViewHolder, item: Any) {

        }
    }


    inner class ContentProvider : ItemProvider<Any>() {

        override fun itemViewType(): Int {
            return RecyclerAdapter.ITEM_TYPE_CONTENT
        }

        override fun layoutId(): Int {
            return R.layout.layout_dp_evaluate_list_item
        }

        override fun convert(helper: BaseViewHolder, item: Any) {
            // The cast relies on bind putting a review at every position except the last, which is
            // the only position routed to MoreItemProvider.
            val data = item as ProductEvaluateContent
            val avatar = helper.getView<ImageView>(R.id.iv_avatar)
            Glide.with(avatar)
                .load(data.avatar)
                .placeholder(R.color.bg_avatar_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(avatar)
            helper.setText(R.id.tv_nickname, data.nickname)
            helper.setText(R.id.tv_content, data.content)
            helper.setText(R.id.tv_goods_info, data.skuDesc)
            helper.setText(R.id.tv_createtime, data.reviewDate)

            val image = helper.getView<CardEvaluateGridView>(R.id.imageView)
            // A review with null images gets an empty grid.
            image.setDisplayImages(data.images ?: emptyList())
            image.setImageClickCallback(ImageClickHandler(this@HorizontalEvaluateCard))

            // The position is read when the tap happens rather than captured now, so it follows
            // the item if the list shifts.
            helper.getView<View>(R.id.content).setOnClickListener { notifyContentClick(helper, data) }
            // Reuses the payload overload to fill the like count and like state, so a full bind
            // draws them the same way that overload does.
            this.convert(helper, item, emptyList())
        }

        inner class ImageClickHandler(val card: HorizontalEvaluateCard) : GridImageView.ImageClickCallback {
            override fun onImageClick(
                index: Int,
                item: GridImageView.GridItem,
                req: GridImageView.GridRequest,
                bounds: Rect
            ) {
                card.openEvaluatePage(-1)
            }
        }

        /**
         * Redraws only the like count and the like state; the full convert above also calls it.
         */
        override fun convert(helper: BaseViewHolder, item: Any, payloads: List<Any>) {
            val data = item as ProductEvaluateContent
            val likeButton = helper.getView<View>(R.id.iv_like)
            val likeText = helper.getView<TextView>(R.id.tv_like_number)
            likeText.text = "${data.likeNum}"
            // A null liked value counts as not liked.
            likeText.isSelected = data.liked == true
            likeButton.isSelected = data.liked == true
        }

        private fun notifyContentClick(helper: BaseViewHolder, data: ProductEvaluateContent) {
            val position = helper.adapterPosition
            // NO_POSITION means the holder is no longer tied to an adapter slot, so the tap is
            // dropped.
            if (position == RecyclerView.NO_POSITION) return
            callback?.onContentClick(position, data)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(itemId: String, detail: ProductEvaluateDetail) {
        this.itemId = itemId
        this.detail = detail

        if (detail.goodRate.isNullOrEmpty()) {
            rateText.visibility = GONE
        } else {
            rateText.visibility = VISIBLE
            // The rate string is appended as given after a fixed prefix, so any unit such as a
            // percent sign must already be in goodRate.
            rateText.text = "满意度" + detail.goodRate
        }

        // content must be non-null here, or the !! throws; the copy leaves detail.content
        // unchanged when the placeholder is appended.
        val data = detail.content!!.toMutableList<Any>()
        // placeholder entry rendered by MoreItemProvider
        data.add("more item")
        // Null names are dropped, so a statistic without a name gets no label.
        val tags = detail.hotReviewTagStatistics?.mapNotNull { it.name }
        adapter.setList(data)
        if (!tags.isNullOrEmpty()) {
            this.findViewById<View>(R.id.layout_label).visibility = VISIBLE
            tagLayout.setLabelList(tags)
        } else {
            this.findViewById<View>(R.id.layout_label).visibility = GONE
        }
    }

    /**
     * Hands the private adapter to the event so the event can notify it of changes.
     */
    fun attachAdapter(event: ItemChange) {
        event.notifyChanged(adapter)
    }
}
