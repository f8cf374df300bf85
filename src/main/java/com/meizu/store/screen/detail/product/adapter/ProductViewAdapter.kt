/*
 * Feeds a product detail screen's vertical RecyclerView with a fixed sequence of rows: a gallery,
 * a description view, optional sku, evaluation, post and recommendation rows, then one row per
 * picture, parameter and Q&A entry, and a trailing spacer. getItemViewType, getItemCount, the
 * position arithmetic in onBindViewHolder and getTypeItemCount, and the set* methods all derive
 * positions from the same has* checks, so they must change together. Several rows wrap single
 * views that are passed in or inflated once, and these are detached from any previous parent
 * before reuse. updateData replaces the list contents, the set* methods refresh single rows with
 * targeted notify calls, and findTabForOffset maps a pixel offset back to a tab.
 */
package com.meizu.store.screen.detail.product.adapter

import post.PolicyStore
import app.cache.ClickGuard
import app.cache.ImageLoader
import app.product.detail.DetailTab2
import app.product.detail.DetailTabData
import app.product.image.ProductImageListener
import videoplayer.PlayerConfig
import gallery.GalleryItem
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.exoplayer2.SimpleExoPlayer
import com.meizu.store.R
import com.meizu.store.bean.detail.DetailRecommend
import com.meizu.store.bean.detail.DetailSkuBO
import com.meizu.store.bean.detail.VideoViewBak
import com.meizu.store.bean.evaluate.ProductEvaluateDetail
import com.meizu.store.bean.product.ProductPostBean
import com.meizu.store.net.response.product.ProductDetailParams
import com.meizu.store.net.response.product.ProductDetailQA
import com.meizu.store.net.response.product.ProductTemplateData
import com.meizu.store.screen.detail.product.DetailRecommendAdapter
import com.meizu.store.screen.detail.product.view.GoodsGalleryAdapter
import com.meizu.store.screen.detail.product.view.HorizontalEvaluateCard
import com.meizu.store.screen.detail.product.view.MakeUpPurchasePageAdapter
import com.meizu.store.screen.detail.product.viewholder.DetailViewHolder
import com.meizu.store.screen.detail.product.viewholder.EmptyViewHolder
import com.meizu.store.screen.detail.product.viewholder.EvaluateViewHolder
import com.meizu.store.screen.detail.product.viewholder.GalleryViewHolder
import com.meizu.store.screen.detail.product.viewholder.MakeUpPurchaseHolder
import com.meizu.store.screen.detail.product.viewholder.ParamViewHolder
import com.meizu.store.screen.detail.product.viewholder.PicViewHolder
import com.meizu.store.screen.detail.product.viewholder.ProductPostViewHolder
import com.meizu.store.screen.detail.product.viewholder.ProductVH
import com.meizu.store.screen.detail.product.viewholder.QaViewHolder
import com.meizu.store.screen.detail.product.viewholder.RecommendHolder
import com.meizu.store.screen.detail.product.viewholder.TypeViewHolder
import com.meizu.store.screen.detail.product.viewholder.UnknownViewHolder
import com.meizu.store.screen.detail.product.widget.button.ProductPropertyButton
import com.meizu.store.ui.view.SquareRelativeLayout
import com.meizu.store.widget.view.ScaleImageView

/**
 * productDetailView, evaluateCardView and productPostView are the item views of their rows, not
 * templates, so each can appear in one place only. contentOffset is a pixel height subtracted from
 * the list's measured height wherever visible space is computed.
 */
class ProductViewAdapter(
    private val recyclerView: RecyclerView,
    private val productDetailView: View,
    private val productPropertyButton: ProductPropertyButton?,
    private val evaluateCardView: HorizontalEvaluateCard?,
    private val productPostView: PolicyStore?,
    private val contentOffset: Int,
    private val callback: ProductImageListener?,
    private val recommendCallback: DetailRecommendAdapter.OnRecommendClickListener,
    private val moreCallback: MakeUpPurchasePageAdapter.SkuClickListener
) : RecyclerView.Adapter<ProductVH>() {

    /**
     * emptyHeight is read only while heightComputed is true; updateData clears the flag so the
     * next spacer bind measures again.
     */
    private var heightComputed = false
    private var emptyHeight = 0

    /**
     * Optional sections: each stays absent from the list until its setter supplies a non-empty
     * value.
     */
    private var skus: List<DetailSkuBO>? = null
    private var skuDesc: String? = null
    private var recommends: List<DetailRecommend>? = null
    private var galleryImages: List<GalleryItem>? = null
    private var galleryCallback: GoodsGalleryAdapter.OnPositionChangedListener? = null

    private var evaluateDetail: ProductEvaluateDetail? = null

    private var player: SimpleExoPlayer? = null
    private var playerControl: PlayerConfig? = null

    /**
     * 0-based gallery page last reported by the pager, restored when the gallery row is rebound;
     * setGalleryData resets it to 0.
     */
    private var galleryScrollPosition = 0

    private val tabs = ArrayList<DetailTabData>()
    private val posts = ArrayList<ProductPostBean>()

    private val videoView = VideoViewBak()
    /**
     * Last page pushed to the indicator; -1 makes the first report after a bind always update it.
     */
    private var currentGalleryPage = -1
    private val picList = ArrayList<ProductTemplateData.ProductDetailImage>()
    private val paramList = ArrayList<ProductDetailParams>()
    private val qaList = ArrayList<ProductDetailQA>()
    private val extras = HashMap<String, Any>()

    private val attachedPropertyButton: ProductPropertyButton?
    private val galleryView: View?

    init {
        attachedPropertyButton = productPropertyButton

        val context = recyclerView.context
        if (productPropertyButton != null) {
            // A View can have only one parent, so the button is removed from wherever it was
            // before setPropertyButtonVisible may add it to the gallery.
            detachFromParent(productPropertyButton)
        }

        // Inflated once with no parent, so every gallery holder wraps this same view;
        // setPropertyButtonVisible casts it to SquareRelativeLayout, so the layout root must be
        // that type. The itemAnimator cast below likewise throws unless the list uses a
        // SimpleItemAnimator.
        galleryView = LayoutInflater.from(context).inflate(R.layout.layout_product_content_gallery_item, null, false)

        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Does nothing for null or parentless views; otherwise the parent is cast to ViewGroup before
     * removal.
     */
    private fun detachFromParent(view: View?) {
        if (view == null) {
            return
        }

        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
    }

    /**
     * Each has* check stands for one optional row; an evaluation counts only when its content is
     * non-empty, not merely when the detail is non-null.
     */
    private fun hasEvaluate() = evaluateDetail?.content?.isNotEmpty() == true

    private fun hasSkus() = skus.isNullOrEmpty().not()

    private fun hasPosts() = posts.isNotEmpty()

    /**
     * Elvis binds tighter than >, so this reads (size ?: 0) > 0.
     */
    private fun hasRecommends() = recommends?.size ?: 0 > 0

    // Adapter position where the section of the given tab starts.
    fun getTypeItemCount(type: DetailTab2?): Int {
        // Number of optional rows present, from 0 to 4.
        val offset = (if (hasRecommends()) 1 else 0) +
                (if (hasSkus()) 1 else 0) +
                (if (hasPosts()) 1 else 0) +
                (if (hasEvaluate()) 1 else 0)

        // EVALUATION gives the row right after description and the optional skus row (2 or 3);
        // DETAIL gives the first picture row, e.g. skus and recommends present yields 4.
        return when (type) {
            DetailTab2.PRODUCT -> 0
            DetailTab2.EVALUATION -> (if (hasSkus()) 1 else 0) + 2
            DetailTab2.DETAIL -> offset + 2
            else -> 0
        }
    }

    /**
     * Scans only attached children for the one whose top-to-bottom range contains offset, in
     * RecyclerView coordinates. The spacer maps to the last tab and a TypeViewHolder to the first
     * tab of the same type. Returns null when no child spans offset, its holder has no type, or no
     * tab matches.
     */
    fun findTabForOffset(offset: Int): DetailTabData? {
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)
            val top = child.top
            val bottom = child.bottom
            if (top <= offset && bottom > offset) {
                val holder = recyclerView.getChildViewHolder(child) as ProductVH
                // The spacer lies past every section, so it belongs to the last tab.
                if (holder is EmptyViewHolder && tabs.size > 0) {
                    return tabs[tabs.size - 1]
                }

                if (holder is TypeViewHolder) {
                    val type = holder.type
                    if (type == DetailTab2.EVALUATION && holder is EvaluateViewHolder) {
                        val card = evaluateCardView
                        if (card != null && card.height > 0) {
                            // Compares how far this child has scrolled above the list top
                            // (-child.top) with the card's bounds shifted up by contentOffset.
                            val start = card.top - contentOffset
                            val end = card.bottom - contentOffset
                            val value = -child.top
                            if (start <= value && value <= end) {
                                for (tab in tabs) {
                                    if (tab.type == DetailTab2.EVALUATION) {
                                        return tab
                                    }
                                }
                            }
                        }
                    }

                    for (tab in tabs) {
                        if (tab.type == holder.type) {
                            return tab
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Shared-view rows such as the description need no binding; the others are filled from fields
     * set by updateData and the set* methods.
     */
    override fun onBindViewHolder(holder: ProductVH, position: Int) {
        when {
            holder is UnknownViewHolder -> {}
            holder is DetailViewHolder -> {}
            holder is GalleryViewHolder -> {
                // Cleared so the first page report from the new gallery adapter always refreshes
                // the indicator.
                currentGalleryPage = -1
                val pos = galleryScrollPosition
                // A new gallery adapter per bind takes the current player, images and callback
                // from setGalleryData.
                holder.recyclerView.adapter = GoodsGalleryAdapter(
                    videoView,
                    player,
                    playerControl,
                    galleryImages,
                    galleryCallback
                ) { current, total ->
                    onGalleryPageChanged(
                        this,
                        holder,
                        current,
                        total
                    )
                }
                // Restores the page last stored by onGalleryPageChanged, only when there are
                // images to scroll to.
                if (pos >= 0 && galleryImages?.size ?: 0 > 0) {
                    holder.recyclerView.scrollToPosition(pos)
                }
            }
            holder is MakeUpPurchaseHolder -> {
                holder.titleText.text = skuDesc
                // Zero or one sku hides the dots and uses the shorter dp_50 pager height; two or
                // more show dots with dp_140.
                if ((skus?.size ?: 0) <= 1) {
                    holder.dotIndicator.visibility = View.GONE
                    holder.viewPager.layoutParams.height =
                        holder.itemView.context.resources.getDimensionPixelOffset(
                            R.dimen.dp_50
                        )
                } else {
                    holder.dotIndicator.visibility = View.VISIBLE
                    holder.viewPager.layoutParams.height =
                        holder.itemView.context.resources.getDimensionPixelOffset(
                            R.dimen.dp_140
                        )
                }
                holder.viewPager.adapter = MakeUpPurchasePageAdapter(skus, moreCallback)
                holder.dotIndicator.attachViewPager(holder.viewPager)
            }
            holder is RecommendHolder -> {
                holder.recyclerView.adapter = DetailRecommendAdapter(recommends, recommendCallback)
            }
            holder is PicViewHolder -> {
                // Pictures start after gallery, description and every present optional row; e.g.
                // with skus and evaluation present, position 4 is picture 0.
                val pos = position - 2 -
                        (if (hasRecommends()) 1 else 0) -
                        (if (hasSkus()) 1 else 0) -
                        (if (hasPosts()) 1 else 0) -
                        (if (hasEvaluate()) 1 else 0)
                // A position beyond the list leaves the view as it was.
                if (pos < picList.size) {
                    val pic = picList[pos]
                    if (pic == null) {
                        return
                    }
                    holder.itemView.setOnClickListener {
                        // Taps are dropped whenever ClickGuard.canClick() returns false.
                        if (!ClickGuard.canClick()) {
                            return@setOnClickListener
                        }
                        callback?.onImageClicked(pic)
                    }
                    ImageLoader.loadWithTransformation(
                        pic.imgUrl,
                        holder.imageView,
                        null
                    )
                }
            }
            holder is ParamViewHolder -> {
                // Params start after the pictures; e.g. 2 optional rows and 3 pictures put param 0
                // at position 7.
                val pos = position - 2 -
                        (if (hasRecommends()) 1 else 0) -
                        (if (hasSkus()) 1 else 0) -
                        picList.size -
                        (if (hasPosts()) 1 else 0) -
                        (if (hasEvaluate()) 1 else 0)
                if (pos < paramList.size) {
                    val param = paramList[pos]
                    val name = param.attrName
                    val content = param.attrValue
                    // A missing name or value blanks both fields, so recycled rows keep no old
                    // text.
                    if (name != null && content != null) {
                        holder.nameView.text = name
                        // The @^^@ token inside values is shown as a line break.
                        holder.valueView.text = content.replace("@^^@", "\n")
                    } else {
                        holder.nameView.text = ""
                        holder.valueView.text = ""
                    }
                }
            }
            holder is QaViewHolder -> {
                // Q&A entries start after pictures and params; e.g. 1 optional row, 2 pictures and
                // 4 params put entry 0 at position 9.
                val pos = position - 2 -
                        (if (hasRecommends()) 1 else 0) -
                        (if (hasSkus()) 1 else 0) -
                        picList.size -
                        paramList.size -
                        (if (hasPosts()) 1 else 0) -
                        (if (hasEvaluate()) 1 else 0)
                if (pos < qaList.size) {
                    val qa = qaList[pos]
                    val question = qa.question
                    val answer = qa.answer
                    if (question != null && answer != null) {
                        holder.questionView.text = question
                        holder.answerView.text = answer
                    } else {
                        holder.questionView.text = ""
                        holder.answerView.text = ""
                    }
                }
            }
            holder is EmptyViewHolder -> {
                // Measured once per data set, from whatever children are attached at the moment
                // the spacer binds.
                if (!heightComputed) {
                    var type: DetailTab2? = null
                    // Scanning from the bottom, the first TypeViewHolder found gives the type of
                    // the last visible section.
                    val last = recyclerView.childCount - 1
                    for (i in last downTo 0) {
                        val child = recyclerView.getChildAt(i)
                        val h = recyclerView.getChildViewHolder(child) as ProductVH
                        if (h is TypeViewHolder) {
                            type = h.type
                            break
                        }
                    }

                    if (type != null) {
                        var height = 0
                        // Sums the heights of every attached row of that section.
                        for (i in last downTo 0) {
                            val child = recyclerView.getChildAt(i)
                            val h = recyclerView.getChildViewHolder(child) as ProductVH
                            if (h is TypeViewHolder && h.type == type) {
                                height += child.measuredHeight
                            }
                        }
                        val rvHeight = recyclerView.measuredHeight - contentOffset
                        // E.g. measured height 2000, contentOffset 200 and section rows totalling
                        // 600 give a 1200 px spacer, so the last section can scroll up to the top
                        // edge; a section taller than 1800 gets 0.
                        emptyHeight = if (height < rvHeight) rvHeight - height else 0
                        heightComputed = true
                    }
                }

                // While no typed row could be found, the spacer falls back to the full visible
                // height.
                val rvHeight = if (heightComputed) emptyHeight else recyclerView.measuredHeight - contentOffset
                holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rvHeight)
            }
        }
    }

    /**
     * Rows backed by shared views detach them first, since the same view may still be attached
     * under an earlier holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductVH {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        return when (viewType) {
            TYPE_GALLERY -> {
                detachFromParent(galleryView)
                GalleryViewHolder(galleryView!!)
            }
            TYPE_DESC -> {
                detachFromParent(productDetailView)
                DetailViewHolder(productDetailView)
            }
            TYPE_SKUS -> {
                MakeUpPurchaseHolder(inflater.inflate(R.layout.layout_product_content_sku_item, parent, false))
            }
            TYPE_EVALUATE_LOAD -> {
                // evaluateCardView and productPostView must be non-null whenever their rows exist;
                // !! throws otherwise.
                detachFromParent(evaluateCardView!!)
                EvaluateViewHolder(evaluateCardView)
            }
            TYPE_PRODUCT_POST -> {
                detachFromParent(productPostView!!)
                ProductPostViewHolder(productPostView)
            }
            TYPE_RECOMMENDS -> {
                val holder = RecommendHolder(
                    inflater.inflate(
                        R.layout.list_product_holder_detail_recommend,
                        parent,
                        false
                    )
                )
                // Recommendations scroll sideways inside this vertical list.
                holder.recyclerView.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                holder
            }
            TYPE_PIC -> {
                val pic = ScaleImageView(context)
                // Pictures start at a fixed height of 300 px.
                pic.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300)
                PicViewHolder(pic)
            }
            TYPE_PARAMS -> {
                ParamViewHolder(inflater.inflate(R.layout.layout_product_params_item, parent, false))
            }
            TYPE_QA -> {
                QaViewHolder(inflater.inflate(R.layout.layout_product_qa_item, parent, false))
            }
            TYPE_EMPTY -> {
                val empty = View(context)
                // Same height rule as onBindViewHolder, so a freshly created spacer already has a
                // usable size.
                val rvHeight = if (heightComputed) emptyHeight else recyclerView.measuredHeight - contentOffset
                empty.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rvHeight)
                EmptyViewHolder(empty)
            }
            else -> UnknownViewHolder(View(context))
        }
    }

    /**
     * Gallery and description (2), optional rows, one row per list entry, and the spacer (1); e.g.
     * skus and evaluation, 3 pictures, 2 params and no Q&A give 10.
     */
    override fun getItemCount(): Int {
        val offset = (if (hasRecommends()) 1 else 0) +
                (if (hasSkus()) 1 else 0) +
                (if (hasPosts()) 1 else 0) +
                (if (hasEvaluate()) 1 else 0)
        return offset + 2 + picList.size + paramList.size + qaList.size + 1
    }

    // Order: gallery, detail, skus, evaluate, posts, recommends, pictures, params, Q&A, trailing space.
    override fun getItemViewType(position: Int): Int {
        // Walks the sections in order; index always holds the position where the next section
        // starts.
        if (position < 1) {
            return TYPE_GALLERY
        }

        var index = 2
        if (position < 2) {
            return TYPE_DESC
        }

        if (hasSkus()) {
            if (position < 3) {
                return TYPE_SKUS
            }
            index = 3
        }

        // && short-circuits, so index advances only for sections that are present.
        if (hasEvaluate() && position < ++index) {
            return TYPE_EVALUATE_LOAD
        }

        if (hasPosts() && position < ++index) {
            return TYPE_PRODUCT_POST
        }

        // E.g. skus and posts only: 2 is skus, index becomes 3, evaluation is skipped, posts are
        // at 3, and pictures start at 4.
        if (hasRecommends() && position < ++index) {
            return TYPE_RECOMMENDS
        }

        val picStart = index + picList.size
        if (position < picStart) {
            return TYPE_PIC
        }

        val paramStart = picStart + paramList.size
        if (position < paramStart) {
            return TYPE_PARAMS
        }

        val qaStart = paramStart + qaList.size
        if (position < qaStart) {
            return TYPE_QA
        }

        // The spacer sits at qaStart, the last position getItemCount allows; anything later maps
        // to TYPE_NONE and an UnknownViewHolder.
        return if (position == qaStart) TYPE_EMPTY else TYPE_NONE
    }

    /**
     * Clears recommends, skus and posts along with the lists, and calls no notify method, so
     * callers refresh the list and reapply those setters afterwards.
     */
    fun updateData(
        tabs: List<DetailTabData>?,
        picList: List<ProductTemplateData.ProductDetailImage>?,
        paramList: List<ProductDetailParams>?,
        evaluateCard: ProductEvaluateDetail?,
        qaList: List<ProductDetailQA>?
    ) {
        this.tabs.clear()
        this.recommends = null
        this.skus = null
        this.evaluateDetail = null
        this.posts.clear()
        this.picList.clear()
        this.paramList.clear()
        this.qaList.clear()
        this.heightComputed = false

        // A null tabs list throws NullPointerException here, after the old state has already been
        // cleared.
        this.tabs.addAll(tabs!!)
        picList?.let { this.picList.addAll(it) }
        paramList?.let { this.paramList.addAll(it) }
        qaList?.let { this.qaList.addAll(it) }
        this.evaluateDetail = evaluateCard
    }

    /**
     * Color.parseColor throws for a string it cannot parse; the exception is printed and the
     * background stays unchanged.
     */
    fun setGalleryBackground(color: String) {
        try {
            galleryView?.setBackgroundColor(Color.parseColor(color))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores what the next gallery bind passes to its adapter, returns to page 0 and rebinds row
     * 0.
     */
    fun setGalleryData(
        player: SimpleExoPlayer?,
        control: PlayerConfig?,
        images: List<GalleryItem>?,
        callback: GoodsGalleryAdapter.OnPositionChangedListener?
    ) {
        galleryScrollPosition = 0
        this.player = player
        this.playerControl = control
        this.galleryCallback = callback
        this.galleryImages = images
        notifyItemChanged(0)
    }

    /**
     * TYPE_SKUS is passed as a position here; its value 2 matches the skus row, which always
     * follows gallery and description.
     */
    fun setMakeUpPurchase(more: List<DetailSkuBO>?, desc: String?) {
        val hasSkus = hasSkus()
        this.skus = more
        this.skuDesc = desc
        val hasSkusAfter = hasSkus()
        // Before/after presence decides the notify: appearing inserts, disappearing removes,
        // staying present changes, and absent both times sends nothing.
        if (!hasSkus && hasSkusAfter) {
            notifyItemInserted(TYPE_SKUS)
        } else if (hasSkus && !hasSkusAfter) {
            notifyItemRemoved(TYPE_SKUS)
        } else if (hasSkus) {
            notifyItemChanged(TYPE_SKUS)
        }
    }

    fun setProductPosts(data: List<ProductPostBean>) {
        val hasPosts = hasPosts()
        this.posts.clear()
        posts.addAll(data)
        // The post view receives the same list object, which this adapter clears and refills on
        // the next call.
        productPostView?.setData(posts)
        val postsUi = hasPosts()
        // Posts follow description, skus and evaluation, matching getItemViewType.
        val postsPos = 2 + (if (hasSkus()) 1 else 0) + (if (hasEvaluate()) 1 else 0)
        if (!hasPosts && postsUi) {
            notifyItemInserted(postsPos)
        } else if (hasPosts && !postsUi) {
            notifyItemRemoved(postsPos)
        } else if (hasPosts) {
            notifyItemChanged(postsPos)
        }
    }

    fun setRecommends(recommendList: List<DetailRecommend>?) {
        val has = hasRecommends()
        this.recommends = recommendList
        val hasType = hasRecommends()
        // Recommends come after every other optional row, matching getItemViewType.
        val recommendsPos = 2 + (if (hasSkus()) 1 else 0) + (if (hasEvaluate()) 1 else 0) +
                (if (hasPosts()) 1 else 0)
        if (!has && hasType) {
            notifyItemInserted(recommendsPos)
        } else if (has && !hasType) {
            notifyItemRemoved(recommendsPos)
        } else if (has) {
            notifyItemChanged(recommendsPos)
        }
    }

    fun setPropertyButtonVisible(isShow: Boolean) {
        if (productPropertyButton == null) {
            return
        }

        // Always detached first; hiding simply leaves it detached.
        detachFromParent(productPropertyButton)
        if (isShow) {
            // Pinned at the bottom centre of the gallery view.
            val param = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            param.addRule(RelativeLayout.CENTER_HORIZONTAL)
            (galleryView as SquareRelativeLayout).addView(productPropertyButton, param)
        }
    }

    companion object {
        /**
         * View type ids, with TYPE_NONE for positions past the spacer.
         */
        private const val TYPE_NONE = -1
        private const val TYPE_GALLERY = 0
        private const val TYPE_DESC = 1
        private const val TYPE_SKUS = 2
        private const val TYPE_EVALUATE_LOAD = 3
        private const val TYPE_PRODUCT_POST = 4
        private const val TYPE_RECOMMENDS = 5
        private const val TYPE_PIC = 6
        private const val TYPE_PARAMS = 7
        private const val TYPE_QA = 8
        private const val TYPE_EMPTY = 9

        /**
         * page is 0-based and shown 1-based; the indicator updates only on a page change, but the
         * page is always stored so the next gallery bind returns to it.
         */
        private fun onGalleryPageChanged(
            adapter: ProductViewAdapter,
            holder: GalleryViewHolder,
            page: Int,
            total: Int
        ) {
            if (adapter.currentGalleryPage != page) {
                adapter.currentGalleryPage = page
                holder.setPageIndicator(page + 1, total)
            }
            adapter.galleryScrollPosition = page
        }
    }
}
