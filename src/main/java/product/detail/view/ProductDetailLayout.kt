/*
 * Builds a vertical product-detail header that keeps one pre-inflated holder per promotion type,
 * stacked in a FrameLayout, and shows only the holder that matches the current promo type. The
 * constructor resolves the type from the styled attribute and then the explicit argument, and
 * inflates every holder hidden. showProductType then switches the visible holder and rebuilds the
 * children in order: an optional property button, the container, then the purchase view. The
 * public view accessors resolve through currentHolder, so what they return changes with the type.
 * For holders that have an anchor view, a global layout listener reloads the promo image with
 * Glide, sized to the anchor and with rounded corners.
 */
package product.detail.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import app.product.detail.PromoTypeHelper.fromCode
import app.product.detail.ProductPromoType
import app.product.ui.ServiceOptionsView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestOptions
import com.meizu.store.R
import com.meizu.store.screen.detail.product.widget.button.ProductPropertyButton
import com.meizu.store.screen.detail.product.widget.detailview.ProductCrowdFundingView
import com.meizu.store.screen.detail.product.widget.detailview.ProductDiscountView
import com.meizu.store.screen.detail.product.widget.detailview.ProductParamView
import com.meizu.store.screen.detail.product.widget.detailview.ProductPriceView
import com.meizu.store.screen.detail.product.widget.detailview.ProductTimeCountView
import com.meizu.store.screen.detail.product.widget.detailview.ProductTitleView
import java.security.MessageDigest

class ProductDetailLayout : LinearLayout {
    /**
     * One holder per promo type, all created once in inflateHolders and kept for the view's
     * lifetime; only the one picked by currentHolder is made visible.
     */
    private var normalView: ProductViewHolder? = null
    private var normalDiscountView: ProductViewHolder? = null
    private var limitTimeDiscountView: ProductViewHolder? = null
    private var panicBuyingView: ProductViewHolder? = null
    private var preSaleView: ProductViewHolder? = null
    private var crowdFundingView: ProductViewHolder? = null
    /**
     * Drives currentHolder and every holder-based accessor; any code that fromCode does not
     * recognise falls back to NORMAL.
     */
    private var productType = ProductPromoType.NORMAL
    /**
     * Anchor width and height at the last image load; together with imageUrl it keeps repeated
     * layout passes from reloading when nothing changed.
     */
    private var lastSize: Pair<Int, Int>? = null
    /**
     * The view the layout listener is currently registered on, kept so showProductType can
     * unregister it before moving to another holder's anchor.
     */
    private var anchorView: View? = null
    private var imageUrl: String? = null
    private val contentContainer: FrameLayout
    /**
     * When null, showProductType never adds a button, even when asked to.
     */
    private val propertyButton: ProductPropertyButton?
    var purchaseView: ServiceOptionsView? = null
        private set

    /**
     * Held in a field so the same listener instance can be removed and re-added; a fresh lambda at
     * each call site could not be removed.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        loadImageOnLayout(this, context)
    }

    /**
     * The explicit type argument is applied after the styled attribute, so it wins when both are
     * given.
     */
    constructor(context: Context, attrs: AttributeSet?, type: Int?, propertyButton: ProductPropertyButton?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.n3).run {
            // takeUnless turns negative values, including the -1 default, into null, so a missing
            // attribute leaves the type at NORMAL.
            val productType = getInt(0, -1).takeUnless { it < 0 }
            productType?.let {
                this@ProductDetailLayout.productType = fromCode(it) ?: ProductPromoType.NORMAL
            }
            recycle()
        }

        orientation = VERTICAL
        type?.let {
            productType = fromCode(it) ?: ProductPromoType.NORMAL
        }
        // The holders are inflated here, but the container is only added to this layout by
        // showProductType.
        contentContainer = FrameLayout(context).also {
            inflateHolders(it)
        }
        this.propertyButton = propertyButton
        purchaseView = ServiceOptionsView(context, null)
    }

    // Reloads the promo image whenever the anchor's size or the image URL changes
    private fun loadImageOnLayout(productDetailLayout: ProductDetailLayout, context: Context) {
        // Both width and height are read from the anchor view, and the image is requested at that
        // size.
        val imageView = productDetailLayout.anchorView ?: return
        val width = imageView.width
        val anchorView = productDetailLayout.anchorView
        if (anchorView != null) {
            val height = anchorView.height

            val imageUrl = productDetailLayout.productType.imgUrl
            // The first layout always loads, because a null lastSize never equals a width; for
            // example, with lastSize (300, 120) and an unchanged URL, a 300×120 pass is skipped
            // and a 320×120 pass reloads.
            if (productDetailLayout.lastSize?.first != width || productDetailLayout.lastSize?.second != height || !productDetailLayout.imageUrl.equals(imageUrl)) {
                productDetailLayout.imageUrl = imageUrl
                val localImgId = productDetailLayout.productType.localImgResId
                // Only holders with a productImage load; lastSize is recorded either way, so
                // holders without one stop re-checking until the size changes.
                productDetailLayout.currentHolder?.productImage?.let { image ->
                    productDetailLayout.loadImage(image, productDetailLayout.imageUrl, localImgId, context.resources.getDimension(R.dimen.df), width, height)
                }
                productDetailLayout.lastSize = Pair(width, height)
            }
        }
    }

    /**
     * Maps the promo type to its holder; a type not listed yields null, which makes every accessor
     * return null and leaves no holder visible.
     */
    private val currentHolder: ProductViewHolder?
        get() = when (productType) {
            ProductPromoType.NORMAL -> normalView
            ProductPromoType.NORMAL_DISCOUNT -> normalDiscountView
            ProductPromoType.LITMIT_TIME_DISCOUNT -> limitTimeDiscountView
            ProductPromoType.PANIC_BUYING -> panicBuyingView
            ProductPromoType.PRE_SALE -> preSaleView
            ProductPromoType.CROWD_FUNDING -> crowdFundingView
            else -> null
        }

    /**
     * Inflates the six layouts in a fixed order and adds each root, hidden, to the container; some
     * holders also get discount, image, anchor, crowd-funding or feature-line views, and any id a
     * layout lacks leaves that field null.
     */
    private fun inflateHolders(layout: FrameLayout) {
        // Clearing first makes a repeat call replace the holders rather than stack duplicates.
        layout.removeAllViews()
        ProductViewHolder(View.inflate(layout.context, R.layout.p1, null)).let {
            it.priceView = it.rootView.findViewById(R.id.zl)
            it.titleView = it.rootView.findViewById(R.id.zk)
            it.timeCountView = it.rootView.findViewById(R.id.d6)
            it.paramView = it.rootView.findViewById(R.id.te)
            it.rootView.visibility = GONE
            this.normalView = it
            layout.addView(it.rootView)
        }
        ProductViewHolder(View.inflate(layout.context, R.layout.p0, null)).let {
            it.priceView = it.rootView.findViewById(R.id.zl)
            it.timeCountView = it.rootView.findViewById(R.id.d6)
            it.discountView = it.rootView.findViewById(R.id.db)
            it.titleView = it.rootView.findViewById(R.id.zk)
            it.paramView = it.rootView.findViewById(R.id.te)
            it.rootView.visibility = GONE
            this.normalDiscountView = it
            layout.addView(it.rootView)
        }
        ProductViewHolder(View.inflate(layout.context, R.layout.oz, null)).let {
            it.priceView = it.rootView.findViewById(R.id.zl)
            it.timeCountView = it.rootView.findViewById(R.id.d6)
            it.discountView = it.rootView.findViewById(R.id.db)
            it.titleView = it.rootView.findViewById(R.id.zk)
            it.paramView = it.rootView.findViewById(R.id.te)
            // Only the limit-time discount holder turns on the time-count title.
            it.timeCountView?.setTitleVisible(true)
            it.productImage = it.rootView.findViewById(R.id.co)
            it.anchorView = it.rootView.findViewById(R.id.red_line)
            it.rootView.visibility = GONE
            this.limitTimeDiscountView = it
            layout.addView(it.rootView)
        }
        ProductViewHolder(View.inflate(layout.context, R.layout.p2, null)).let {
            it.priceView = it.rootView.findViewById(R.id.zl)
            it.timeCountView = it.rootView.findViewById(R.id.d6)
            it.discountView = it.rootView.findViewById(R.id.db)
            it.titleView = it.rootView.findViewById(R.id.zk)
            it.paramView = it.rootView.findViewById(R.id.te)
            it.productImage = it.rootView.findViewById(R.id.co)
            it.anchorView = it.rootView.findViewById(R.id.red_line)
            it.rootView.visibility = GONE
            this.panicBuyingView = it
            layout.addView(it.rootView)
        }
        ProductViewHolder(View.inflate(layout.context, R.layout.p3, null)).let {
            it.priceView = it.rootView.findViewById(R.id.zl)
            it.timeCountView = it.rootView.findViewById(R.id.d6)
            it.discountView = it.rootView.findViewById(R.id.db)
            it.titleView = it.rootView.findViewById(R.id.zk)
            it.paramView = it.rootView.findViewById(R.id.te)
            it.productImage = it.rootView.findViewById(R.id.co)
            it.anchorView = it.rootView.findViewById(R.id.red_line)
            it.rootView.visibility = GONE
            this.preSaleView = it
            layout.addView(it.rootView)
        }
        ProductViewHolder(View.inflate(layout.context, R.layout.oy, null)).let {
            it.priceView = it.rootView.findViewById(R.id.zl)
            it.titleView = it.rootView.findViewById(R.id.zk)
            it.crowdFundingView = it.rootView.findViewById(R.id.da)
            it.timeCountView = it.rootView.findViewById(R.id.d6)
            it.paramView = it.rootView.findViewById(R.id.te)
            it.featureLine = it.rootView.findViewById(R.id.zq)
            it.rootView.visibility = GONE
            this.crowdFundingView = it
            layout.addView(it.rootView)
        }
    }

    /**
     * The URL takes priority; with a null URL the local resource id becomes the model, and the
     * same id serves as the error fallback. The corner radius is truncated to whole pixels.
     */
    private fun loadImage(view: ImageView, url: String?, resouceId: Int?, corner: Float, width: Int, height: Int) {
        val model: Any? = url ?: resouceId
        val options = RequestOptions.bitmapTransform(RoundedCornerTransform(corner.toInt()))
        Glide.with(view)
            .load(model)
            .override(width, height)
            .apply(options)
            .error(resouceId)
            .into(view)
    }

    /**
     * Can be called repeatedly: it re-selects the holder, clears this layout, and re-adds the
     * button, container and purchase view in that order.
     */
    fun showProductType(type: Int, showPropertyButton: Boolean) {
        productType = fromCode(type) ?: ProductPromoType.NORMAL

        // Hiding every holder first means switching types leaves exactly one holder visible, or
        // none for an unmapped type.
        contentContainer.children.forEach { it.visibility = GONE }
        currentHolder?.rootView?.visibility = VISIBLE

        // Without clearing, re-adding the button, container or purchase view would fail, because
        // each would still have this layout as its parent.
        removeAllViews()
        // With a button, the container's top padding is R.dimen.f0 and the button gets an
        // R.dimen.df top margin; without a button, the padding is R.dimen.f7.
        if (showPropertyButton && propertyButton != null) {
            contentContainer.setPadding(0, context.resources.getDimensionPixelOffset(R.dimen.f0), 0, 0)
            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, context.resources.getDimensionPixelOffset(R.dimen.df), 0, 0)
            params.gravity = Gravity.CENTER
            propertyButton.layoutParams = params
            addView(propertyButton)
        } else {
            contentContainer.setPadding(0, context.resources.getDimensionPixelOffset(R.dimen.f7), 0, 0)
        }

        contentContainer.let {
            it.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        addView(contentContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                    context.resources.getDimensionPixelOffset(R.dimen.f0),
                    0,
                    context.resources.getDimensionPixelOffset(R.dimen.f0),
                    context.resources.getDimensionPixelOffset(R.dimen.f0))
        })
        purchaseView?.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                    context.resources.getDimensionPixelOffset(R.dimen.f0),
                    0,
                    context.resources.getDimensionPixelOffset(R.dimen.f0),
                    context.resources.getDimensionPixelOffset(R.dimen.f0)
            )
        }
        addView(purchaseView)
        contentContainer.children.firstOrNull { it.visibility == VISIBLE }
        // Unregister from the previous anchor so that a hidden holder no longer triggers image
        // reloads.
        anchorView?.let {
            it.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        // Null for holders without an anchor, in which case no listener is registered and no image
        // loads.
        anchorView = currentHolder?.anchorView
        anchorView?.let {
            it.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * Removing before adding keeps the listener from being registered twice on the same observer
     * when the view is re-attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        anchorView?.viewTreeObserver?.let {
            it.removeOnGlobalLayoutListener(layoutListener)
            it.addOnGlobalLayoutListener(layoutListener)
        }
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }

    /**
     * With no features the title may use two lines and the feature line is hidden; with any
     * feature the title drops to one line. This acts on the current holder only, so set the type
     * first.
     */
    fun setMainFeatures(mainFeatures: List<String>?, showPkBtn: Boolean) {
        if (mainFeatures.isNullOrEmpty()) {
            currentHolder?.titleView?.setMainShowLine(2)
            currentHolder?.featureLine?.visibility = GONE
        } else {
            currentHolder?.titleView?.setMainShowLine(1)
            currentHolder?.featureLine?.visibility = VISIBLE
        }
        currentHolder?.paramView?.setMainFeatures(mainFeatures, showPkBtn)
    }

    /**
     * Unlike the other accessors, this reads the crowd-funding holder directly, whatever the
     * current type.
     */
    val crowFundingView: ProductCrowdFundingView? get() = crowdFundingView?.crowdFundingView

    val discountView: ProductDiscountView? get() = currentHolder?.discountView

    val paramView: ProductParamView? get() = currentHolder?.paramView

    val priceView: ProductPriceView? get() = currentHolder?.priceView

    val timeCountView: ProductTimeCountView? get() = currentHolder?.timeCountView

    val titleView: ProductTitleView? get() = currentHolder?.titleView

    /**
     * Crops from the top-left to at most the target size, then rounds the corners by radius
     * pixels; for example, a 400×100 bitmap with a 300×120 target becomes a 300×100 crop before
     * rounding.
     */
    class RoundedCornerTransform(private val radius: Int) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val source = Bitmap.createBitmap(toTransform, 0, 0, minOf(outWidth, toTransform.width), minOf(outHeight, toTransform.height))
            return TransformationUtils.roundedCorners(pool, source, radius)
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {}
    }
}
