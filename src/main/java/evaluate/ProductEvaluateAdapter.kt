/*
 * Binds one product review to a list row of view type 101. The row holds the avatar, date,
 * nickname, expandable body, SKU text, image grids and an optional official reply. It also holds
 * an optional appended review with its own images and reply, the like state and a tag row.
 * onCreateViewHolder supplies EvaluateViewHolder2, whose child views are looked up once, and both
 * convert overloads cast to it. The full convert sets every view on each bind, while the payload
 * overload refreshes only the like widgets. Taps on the like views go to the constructor's
 * clickListener with the current adapter position, and taps on grid images open a preview through
 * ImageDecoder.
 */
package evaluate

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import app.imageloader.ImageDecoder
import app.util.inflate
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R
import com.meizu.store.bean.evaluate.ProductEvaluateContent
import com.meizu.store.widget.DetailEvaluateGridImage
import com.meizu.store.widget.ExpandableTextLayout
import com.meizu.store.widget.grid.GridImageView
import com.meizu.store.widget.view.ProductEvaluateTagLayout

/**
 * clickListener receives the adapter position and the review bound to that row when either like
 * view is tapped.
 */
internal class ProductEvaluateAdapter(private val clickListener: (Int, ProductEvaluateContent) -> Unit) : BaseItemProvider<Any>() {
    companion object

    /**
     * Reads the position at click time rather than at bind time, because rows can move after
     * binding; NO_POSITION, for example during removal or before layout, drops the click.
     */
    private fun onContentClick(holder: EvaluateViewHolder2, adapter: ProductEvaluateAdapter, data: ProductEvaluateContent, view: View) {
        val adapterPosition = holder.adapterPosition
        if (adapterPosition != RecyclerView.NO_POSITION) {
            adapter.clickListener.invoke(adapterPosition, data)
        }
    }

    /**
     * Uses the same position check and listener call as onContentClick, and is wired to the like
     * count view.
     */
    private fun onLikeClick(holder: EvaluateViewHolder2, adapter: ProductEvaluateAdapter, data: ProductEvaluateContent, view: View) {
        val adapterPosition = holder.adapterPosition
        if (adapterPosition != RecyclerView.NO_POSITION) {
            adapter.clickListener.invoke(adapterPosition, data)
        }
    }

    /**
     * The prefix depends on afterDays: "0" selects a fixed same-day label, and any other value is
     * the days string followed by a fixed suffix, so "3" gives "3" plus that suffix; the result is
     * prefix plus text.
     */
    private fun buildAppendedReviewText(days: String, text: String): Spannable {
        val prefix = if (days == "0") "当天追评：" else "" + days + "天后追评："
        val spannableString = SpannableString(prefix + text)

        // Colors only indices 0 until prefix.length, so the review text keeps the default color;
        // EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at its edges.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF4132")), 0,
            prefix.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Prepends a fixed reply label and greys only that label, leaving the reply text itself in the
     * default color.
     */
    private fun buildOfficialReplyText(text: String): Spannable {
        val prefixText = "官方商城回复："
        val spannableString = SpannableString(prefixText + text)
        val length = prefixText.length
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#A6A6A6")), 0,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        // These casts are unchecked: item must be a ProductEvaluateContent and the holder must
        // come from onCreateViewHolder, otherwise a ClassCastException is thrown.
        val data = item as ProductEvaluateContent
        val holder = helper as EvaluateViewHolder2
        // The placeholder color fills the avatar while Glide loads, and into() replaces any
        // earlier request on this recycled ImageView.
        val avatarRequest = Glide.with(holder.avatar)
            .load(data.avatar)
            .placeholder(ColorDrawable(Color.parseColor("#f2f3f4")))
        avatarRequest.transition(DrawableTransitionOptions.withCrossFade())
        avatarRequest.into(holder.avatar)
        holder.reviewDate.text = data.reviewDate
        holder.nickname.text = data.nickname

        // The key is built from reviewId, so reviewId 42 gives "content_first42"; the other
        // expandable blocks use their own prefixes, so the four blocks of one review never share a
        // key.
        holder.contentLayout.setContent(
            "content_first" + data.reviewId,
            data.content,
            2
        )
        holder.skuDesc.text = data.skuDesc

        // Each branch sets visibility both ways because holders are recycled and would otherwise
        // keep the previous review's state.
        if (!data.images.isNullOrEmpty()) {
            holder.imageFirst.visibility = View.VISIBLE
            holder.imageFirst.setDisplayImages(data.images)
        } else {
            holder.imageFirst.visibility = View.GONE
        }
        // The reply divider is visible only when a reply exists and the review has no images; with
        // no reply, both the reply block and its divider are hidden.
        if (data.replyReview == null) {
            holder.replyLayout.visibility = View.GONE
            holder.replyImagesDivider.visibility = View.GONE
        } else {
            if (!data.images.isNullOrEmpty()) {
                holder.replyImagesDivider.visibility = View.GONE
            } else {
                holder.replyImagesDivider.visibility = View.VISIBLE
            }

            holder.replyLayout.visibility = View.VISIBLE
            // Null reply content becomes an empty string, so the reply label still renders on its
            // own.
            holder.replyLayout.setContent(
                "content_reply_first" + data.reviewId,
                buildOfficialReplyText(data.replyReview.content ?: ""), 2
            )
        }
        // Without an appended review, all five append views are hidden together so none carry over
        // from a recycled row.
        if (data.afterReview == null) {
            holder.appendContainer.visibility = View.GONE
            holder.imageSecond.visibility = View.GONE
            holder.appendLayout.visibility = View.GONE
            holder.appendReplyLayout.visibility = View.GONE
            holder.appendImagesDivider.visibility = View.GONE
        } else {
            val appendReview = data.afterReview

            holder.appendContainer.visibility = View.VISIBLE
            holder.appendLayout.visibility = View.VISIBLE

            // The appended text passes 10 as the third argument, where the other expandable blocks
            // pass 2.
            holder.appendLayout.setContent(
                "content_append" + data.reviewId,
                buildAppendedReviewText(appendReview.afterDays, appendReview.content ?: ""), 10
            )
            if (appendReview.images.isNullOrEmpty()) {
                holder.imageSecond.visibility = View.GONE
            } else {
                holder.imageSecond.visibility = View.VISIBLE
                holder.imageSecond.setDisplayImages(appendReview.images)
            }
            // Applies the same divider rule as the first reply, this time to the appended review's
            // images and reply.
            if (appendReview.replyReview == null) {
                holder.appendReplyLayout.visibility = View.GONE
                holder.appendImagesDivider.visibility = View.GONE
            } else {
                if (!appendReview.images.isNullOrEmpty()) {
                    holder.appendImagesDivider.visibility = View.GONE
                } else {
                    holder.appendImagesDivider.visibility = View.VISIBLE
                }

                holder.appendReplyLayout.visibility = View.VISIBLE
                holder.appendReplyLayout.setContent(
                    "content_reply_append" + data.reviewId,
                    buildOfficialReplyText(appendReview.replyReview.content ?: ""),
                    2
                )
            }
        }

        // liked is nullable, and comparing it to true treats null as not liked.
        holder.likeButton.isSelected = data.liked == true
        holder.likeCount.isSelected = data.liked == true
        holder.likeCount.text = data.likeNum.toString()
        // Capacity is one score label plus every tag, so 3 tags give 4.
        val labelList = ArrayList<ProductEvaluateTagLayout.LabelData>(1 + (data.tags?.size ?: 0))
        // Scores 100 and 80 each pick their own label and background, and any other value, such as
        // 0 or 60, falls to the third label. The score label always comes first, flagged true, and
        // user tags follow flagged false.
        if (data.score == 100) {
            labelList.add(ProductEvaluateTagLayout.LabelData("满意", true, R.drawable.bg_evaluate_tag_filled))
        } else if (data.score == 80) {
            labelList.add(ProductEvaluateTagLayout.LabelData("一般", true, R.drawable.bg_evaluate_tag_normal))
        } else {
            labelList.add(ProductEvaluateTagLayout.LabelData("失望", true, R.drawable.bg_evaluate_tag_rimmed))
        }
        // Tags with a null or empty name are skipped, and a null tags list adds nothing.
        data.tags?.forEach { productEvaluateUserTag ->
            if (!productEvaluateUserTag.name.isNullOrEmpty()) {
                labelList.add(ProductEvaluateTagLayout.LabelData(productEvaluateUserTag.name, false))
            }
        }

        holder.tagLayout.setLabelList(labelList)

        // Listeners are reassigned on every full bind so the lambdas capture the current data; the
        // position is still read when the click happens.
        holder.likeButton.setOnClickListener {
            onContentClick(holder, this, data, it);
        }
        holder.likeCount.setOnClickListener {
            onLikeClick(holder, this, data, it);
        }
    }

    /**
     * Partial rebind for like changes: after super.convert, only the selection state and count are
     * refreshed, while text and images stay as they were.
     */
    override fun convert(helper: BaseViewHolder, item: Any, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        val data = item as ProductEvaluateContent
        val holder = helper as EvaluateViewHolder2

        holder.likeButton.isSelected = data.liked == true
        holder.likeCount.isSelected = data.liked == true
        holder.likeCount.text = data.likeNum.toString()
    }

    /**
     * Finds every child view once at construction, so binding only assigns values.
     */
    class EvaluateViewHolder2(view: View) : BaseViewHolder(view) {
        val imageFirst: DetailEvaluateGridImage = view.findViewById(R.id.ev_list_item_image_first)
        val imageSecond: DetailEvaluateGridImage = view.findViewById(R.id.ev_list_item_image_second)
        val avatar: ImageView = view.findViewById(R.id.ev_list_item_avatar)
        val nickname: TextView = view.findViewById(R.id.ev_list_item_nick_name)
        val reviewDate: TextView = view.findViewById(R.id.ev_list_item_user_review_date)
        val tagLayout: ProductEvaluateTagLayout = view.findViewById(R.id.ev_list_item_tag_layout)

        val skuDesc: TextView = view.findViewById(R.id.ev_list_item_sku_desc)
        val contentLayout: ExpandableTextLayout = view.findViewById(R.id.ev_list_item_content_layout)

        val replyLayout: ExpandableTextLayout = view.findViewById(R.id.ev_list_item_reply_layout)
        val appendContainer: View = view.findViewById(R.id.ev_list_item_append_container)

        val replyImagesDivider: View = view.findViewById(R.id.ev_list_item_divider)
        val appendImagesDivider: View = view.findViewById(R.id.ev_list_item_divider_2)

        val appendLayout: ExpandableTextLayout = view.findViewById(R.id.ev_list_item_append_layout)
        val appendReplyLayout: ExpandableTextLayout = view.findViewById(R.id.ev_list_item_reply_append_layout)
        val likeButton: View = view.findViewById(R.id.ev_list_item_like_button)
        val likeCount: TextView = view.findViewById(R.id.ev_list_item_like_count)

        init {
            imageFirst.setImageClickCallback(object : GridImageView.ImageClickCallback {
                override fun onImageClick(
                    index: Int,
                    gridImage: GridImageView.GridItem,
                    request: GridImageView.GridRequest,
                    screenBounds: Rect
                ) {
                    val displayImages = request.sources.map {
                        var s = it
                        if (!s.startsWith("http")) {
                            s = "https:" + s
                        }
                        s
                    }
                    showImagePreview(
                        index,
                        displayImages,
                        screenBounds,
                        gridImage.drawable,
                        imageFirst
                    );
                }
            })
            // Works the same as the first grid's callback but anchors the preview on imageSecond,
            // the appended review's images.
            imageSecond.setImageClickCallback(object : GridImageView.ImageClickCallback {
                override fun onImageClick(
                    index: Int,
                    gridImage: GridImageView.GridItem,
                    request: GridImageView.GridRequest,
                    screenBounds: Rect
                ) {
                    val displayImages = request.sources.map {
                        var s = it
                        if (!s.startsWith("http")) {
                            s = "https:" + s
                        }
                        s
                    }
                    showImagePreview(
                        index,
                        displayImages,
                        screenBounds,
                        gridImage.drawable,
                        imageSecond
                    );
                }
            })
        }

        /**
         * Passes the tapped cell's bounds both as the rect and, through its width, as a size
         * argument, together with a fixed query suffix.
         */
        private fun showImagePreview(
            index: Int,
            images: List<String>,
            bounds: Rect,
            drawable: Drawable?,
            view: View,
        ) {
            ImageDecoder.showImage(
                index,
                images,
                bounds,
                drawable,
                bounds.width(),
                "?x-oss-process=image/resize,w_540/format,webp",
                view
            )
        }
    }

    /**
     * Must differ from the other providers' types; NoCollectionAdapter uses 102.
     */
    override val layoutId = R.layout.layout_evaluate_list_item
    override val itemViewType = 101

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // This returns EvaluateViewHolder2 so the casts in both convert overloads succeed.
        val itemView = parent.inflate(layoutId)
        return EvaluateViewHolder2(itemView)
    }

}
