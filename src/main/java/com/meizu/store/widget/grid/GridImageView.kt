/*
 * Draws up to an adapter-defined number of remote images as a grid inside one view, with no child
 * views. showSources releases the previous images, builds a GridRequest and starts one Glide load
 * per displayed source; each result is stored on its GridItem and triggers a redraw. Measuring,
 * drawing, hit-testing and click bounds all take their cell geometry from the GridImageAdapter
 * that the subclass supplies. Touches become per-cell clicks or a whole-view long press. The
 * current gridRequest is the state every step reads, and late image results are checked against
 * it.
 */
package com.meizu.store.widget.grid

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.annotation.MainThread

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.meizu.store.R

import kotlin.LazyThreadSafetyMode
import kotlin.math.min

abstract class GridImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Handler.Callback {
    private var clickCallback: ImageClickCallback? = null
    /**
     * Gap between cells in pixels, passed to every adapter geometry call.
     */
    protected var margin =
        context.resources.getDimensionPixelOffset(R.dimen.module_store_container_item_image_margin)
    /**
     * Corner radius of each cell's clip path in onDraw.
     */
    protected var radius = context.resources.getDimension(R.dimen.module_store_image_radius)

    /**
     * Set when the delayed long-press message fires, so the next ACTION_UP is consumed instead of
     * being reported as a click.
     */
    private var longPressed = false
    private var longClickListener: OnLongClickListener? = null

    /**
     * The listener is kept here and not handed to View, so it is called only from handleMessage.
     */
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        longClickListener = l
    }

    /**
     * Holds the drawable once its load arrives. It stays null until then, and drawItem fills the
     * cell with the placeholder colour.
     */
    class GridItem(private val source: Any?) {
        var drawable: Drawable? = null
    }

    /**
     * Snapshot of one showSources call. Example: 12 sources with a maximum of 9 give displayCount
     * 9 and 9 items, while sources keeps all 12 and is passed to drawGridOverlay as sourceCount.
     */
    class GridRequest(val sources: List<String>, maxDisplayCount: Int) {
        val displayCount: Int = min(sources.size, maxDisplayCount)
        val gridItems = ArrayList<GridItem>(displayCount)

        init {
            for (i in 0 until displayCount) {
                gridItems.add(GridItem(sources[i]))
            }
        }
    }

    /**
     * Replaced on every showSources call. Image callbacks compare against it by reference to drop
     * results that belong to an older request.
     */
    protected var gridRequest: GridRequest = emptyRequest
        private set
    private val placeholderColor = Color.parseColor("#EEEEEE")
    /**
     * Index of the cell under the last ACTION_DOWN, or -1 when no cell is armed for a click.
     */
    private var pressedIndex = -1
    /**
     * Cell width divided by cell height; 1 gives square cells.
     */
    private var gridRatio = 1f

    /**
     * Lazy so the abstract factory is not called while the base constructor runs, before the
     * subclass is initialised. NONE skips locking because only view callbacks use it.
     */
    private val gridAdapter: GridImageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        getGridImageAdapter()
    }

    protected abstract fun getGridImageAdapter(): GridImageAdapter

    /**
     * Main-looper handler with this view as its callback, used only to time long presses.
     */
    private val detectHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper(), this) }

    /**
     * Reused on every draw to hold each drawable's bounds, so no Rect is allocated per cell.
     */
    private val clipRect = Rect()

    /**
     * Every Glide target created for the current request, kept so releaseImages can clear them.
     */
    private val targets = ArrayList<CustomTarget<Drawable>>()


    /**
     * Hook for subclasses to draw over a cell after its image, inside the same clip. The default
     * draws nothing.
     */
    open fun drawGridOverlay(
        canvas: Canvas,
        imageIndex: Int,
        imageCount: Int,
        sourceCount: Int,
        itemWidth: Int,
        requireRatio: Float,
        drawableBounds: Rect
    ) {
    }


    /**
     * Loads one source into cell index of request, at the square size the adapter gives for the
     * request's displayCount. The listener returns false, so Glide still delivers each result to
     * the target.
     */
    private fun loadImage(
        index: Int,
        source: String,
        request: GridRequest,
        centerCrop: Boolean,
    ) {
        val targetSize = gridAdapter.getTargetSize(request.displayCount)
        // Filled in by the listener, read back once the target receives the image
        val dataSources = arrayOf(DataSource.REMOTE)
        // The if/else is an expression, so the listener and the target are attached to whichever
        // builder was chosen.
        if (centerCrop) {
            Glide.with(this)
                .load(source)
                .centerCrop()
        } else {
            Glide.with(this)
                .load(source)
        }.addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                Log.d("PostImage", "load failed:$source")
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Recorded before the target receives the image, so crossFade can skip the fade
                // for memory-cache hits.
                dataSources[0] = dataSource
                return false
            }
        }).into(object : CustomTarget<Drawable>(targetSize, targetSize) {
            // Registered at construction so releaseImages can clear the target even before a
            // result arrives.
            init {
                targets.add(this)
            }

            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                // Reference check: a result for a replaced request is dropped, so it cannot land
                // in the new grid's items.
                if (gridRequest != request) {
                    Log.d("PostImage", "request change:$source")
                    return
                }
                val drawable = crossFade(resource, dataSources[0])
                request.gridItems[index].drawable = drawable
                // Lets animated and transition drawables call back into invalidateDrawable below.
                drawable.callback = this@GridImageView
                if (resource is Animatable) {
                    resource.start()
                }
                invalidate()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * Reaches animations only through layer 1 of a two-layer TransitionDrawable, which is the
     * shape crossFade builds.
     */
    private fun forEachAnimatable(block: (Animatable) -> Unit) {
        for (item in gridRequest.gridItems) {
            val drawable = item.drawable ?: continue
            if (drawable !is TransitionDrawable) continue
            if (drawable.numberOfLayers != 2) continue
            val d = drawable.getDrawable(1)
            if (d is Animatable) {
                block(d)
            }
        }
    }

    /**
     * Detaches and stops each loaded drawable, empties the item list, then clears every Glide
     * target of the request. showSources calls it before installing a new request.
     */
    private fun releaseImages() {
        val iterator = gridRequest.gridItems.iterator()
        while (iterator.hasNext()) {
            val drawable = iterator.next().drawable ?: continue
            // Dropping the callback first keeps a still-running animation from invalidating this
            // view.
            drawable.callback = null
            unscheduleDrawable(drawable)
            if (drawable !is TransitionDrawable) continue
            if (drawable.numberOfLayers != 2) continue
            val d = drawable.getDrawable(1)
            if (d is Animatable) {
                d.stop()
            }
        }
        gridRequest.gridItems.clear()
        for (target in targets) {
            Glide.with(this).clear(target)
        }
        targets.clear()
    }

    /**
     * Scales the drawable to cover one cell, as a centre crop does, then lets the adapter place
     * it. Example with singleWidth 300 and gridRatio 1 (a 300x300 cell): an 800x400 image (ratio
     * 2) becomes 600x300 with offsetX 150. A 400x800 image becomes 300x600 with offsetY 150.
     */
    private fun layoutDrawable(
        gridIndex: Int,
        displayCount: Int,
        drawable: Drawable,
        singleWidth: Int,
        viewWidth: Int,
        viewHeight: Int
    ) {
        val singleHeight = (singleWidth / gridRatio).toInt()
        val imgW = drawable.intrinsicWidth
        val imgH = drawable.intrinsicHeight
        val imgRatio = imgW.toFloat() / imgH.toFloat()
        val drawWidth: Int
        val drawHeight: Int
        var offsetX = 0
        var offsetY = 0
        if (imgRatio > gridRatio) {
            drawHeight = singleHeight
            drawWidth = (imgRatio * singleHeight).toInt()
            offsetX = ((drawWidth - singleWidth) / 2f).toInt()
        } else {
            drawWidth = singleWidth
            drawHeight = (imgH.toFloat() / imgW.toFloat() * singleWidth.toFloat()).toInt()
            offsetY = ((drawHeight - singleHeight) / 2f).toInt()
        }
        // clipRect starts at the origin with the scaled size. computeImageBounds then moves it
        // into the cell and uses the offsets to centre the overflow.
        clipRect.set(0, 0, drawWidth, drawHeight)
        gridAdapter.computeImageBounds(
            clipRect,
            offsetX,
            offsetY,
            viewWidth,
            viewHeight,
            singleWidth,
            singleHeight,
            margin,
            gridIndex,
            displayCount
        )
        drawable.setBounds(clipRect)
    }


    /**
     * Fires 400 ms after ACTION_DOWN unless an up or a cancel removed it first. Every message is
     * reported as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            LONG_PRESS_ID -> {
                longPressed = true
                longClickListener?.onLongClick(this)
            }
        }
        return true
    }

    /**
     * These drawables are never registered through verifyDrawable, so the default path would
     * ignore their redraw requests. For a matching drawable the whole view is redrawn instead.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        val iterator = gridRequest.gridItems.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().drawable == drawable) {
                invalidate()
                return
            }
        }
        super.invalidateDrawable(drawable)
    }

    /**
     * Memory-cache hits are shown at once. Any other source fades from the placeholder colour to
     * the image over 300 ms, with the image as layer 1, which forEachAnimatable and releaseImages
     * rely on.
     */
    fun crossFade(resource: Drawable, dataSource: DataSource): Drawable {

        if (dataSource == DataSource.MEMORY_CACHE) {
            return resource
        }

        val arrayDrawable = arrayOf(ColorDrawable(placeholderColor), resource)
        val transitionDrawable = TransitionDrawable(arrayDrawable)
        transitionDrawable.setCrossFadeEnabled(true)
        transitionDrawable.startTransition(300)
        return transitionDrawable
    }

    /**
     * Restarts the animations that onDetachedFromWindow stopped.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        forEachAnimatable {
            it.start()
            Log.d("GridImage", "resume animation..")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        forEachAnimatable {
            it.stop()
            Log.d("GridImage", "stop animation..")
        }
    }

    /**
     * Each cell is clipped to a path built from the corner radius and the cell's adapter bounds,
     * so the placeholder fill and any image overflow stay inside the cell. save and restore remove
     * the clip before the next cell.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val displayCount = gridRequest.displayCount

        val itemsSize = gridRequest.gridItems.size
        for (i in 0 until itemsSize) {
            canvas.save()
            val rect =
                gridAdapter.getGridBounds(
                    width,
                    height,
                    gridRatio,
                    margin,
                    i,
                    displayCount
                )
            canvas.clipPath(clipper.getClipPath(radius, rect))
            drawItem(canvas, i, gridRequest)
            canvas.restore()
        }
    }

    /**
     * The width is taken as given, and the adapter computes the height from the cell size. An
     * empty request or a zero width measures to height 0. Example: a cell width of 300 with
     * gridRatio 1.5 gives a cell height of 200.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val displayCount = gridRequest.displayCount
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (displayCount == 0 || width == 0) {
            setMeasuredDimension(width, 0)
            return
        }
        val gridWidth = gridAdapter.getGridWidth(displayCount, width, margin)
        val gridHeight = (gridWidth / gridRatio).toInt()
        setMeasuredDimension(
            width,
            gridAdapter.measureHeight(gridWidth, gridHeight, margin, displayCount)
        )
    }

    /**
     * Handles taps per cell and long presses on the whole view by hand. ACTION_DOWN picks the cell
     * and arms the timer. ACTION_UP reports a click unless the long press already fired.
     * ACTION_CANCEL disarms everything. With no images, touches go to the default handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val displayCount = gridRequest.displayCount
        if (displayCount == 0) {
            return super.onTouchEvent(event)
        }
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                // The pending long press is removed first, so a tap released within 400 ms never
                // reaches the listener.
                detectHandler.removeMessages(LONG_PRESS_ID)
                if (longPressed) {
                    longPressed = false
                    return true
                }
                if (pressedIndex < 0) {
                    return super.onTouchEvent(event)
                }
                val item = gridRequest.gridItems.getOrNull(pressedIndex)
                if (item != null) {
                    notifyImageClick(pressedIndex, item)
                }

                pressedIndex = -1
                return true
            }

            MotionEvent.ACTION_DOWN -> {
                // Clears state left from an earlier gesture before arming a new timer.
                longPressed = false
                detectHandler.removeMessages(LONG_PRESS_ID)
                detectHandler.sendEmptyMessageDelayed(LONG_PRESS_ID, 400)

                val gridWidth = gridAdapter.getGridWidth(gridRequest.displayCount, width, margin)
                if (gridWidth <= 0) return super.onTouchEvent(event)

                // Column and row come from dividing the touch position by cell size plus margin.
                // Example: with a cell 300 wide, gridRatio 1 and margin 10, a touch at (320, 50)
                // gives column 1, row 0. The adapter maps these to a cell index, or to a negative
                // value when no cell is there.
                val height = gridWidth / gridRatio
                val index = gridAdapter.getGridIndexAt(
                    displayCount,
                    (x / (gridWidth + margin)).toInt(),
                    (y / (height + margin)).toInt()
                )
                pressedIndex = index
                if (pressedIndex < 0) {
                    return super.onTouchEvent(event)
                }
                // Consuming the down event makes the later move and up events arrive here.
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                pressedIndex = -1
                longPressed = false
                detectHandler.removeMessages(LONG_PRESS_ID)
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves during an armed press or after a long press are swallowed, so movement
                // does not cancel the press.
                if (pressedIndex >= 0) return true
                if (longPressed) return true
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Without a drawable, the whole clip area is filled with the placeholder colour. Otherwise the
     * bounds are recomputed on every draw from the current width and height.
     */
    private fun drawItem(canvas: Canvas, index: Int, request: GridRequest) {
        val drawable = request.gridItems[index].drawable
        if (drawable == null) {
            canvas.drawColor(placeholderColor)
            return
        }
        val gridWidth = gridAdapter.getGridWidth(request.displayCount, width, margin)
        layoutDrawable(index, request.displayCount, drawable, gridWidth, width, height)
        drawable.draw(canvas)
        drawGridOverlay(
            canvas,
            index,
            request.displayCount,
            request.sources.size,
            gridWidth,
            gridRatio,
            drawable.bounds
        )
    }

    /**
     * Reports the clicked cell's bounds in screen coordinates. Example: cell bounds (0,0,300,300)
     * in a view located on screen at (40, 600) become (40,600,340,900).
     */
    private fun notifyImageClick(
        pressedIndex: Int,
        item: GridItem
    ) {
        val location = IntArray(2)
        getLocationOnScreen(location)

        val clickedRect =
            gridAdapter.getGridBounds(
                width,
                height,
                gridRatio,
                margin,
                pressedIndex,
                gridRequest.displayCount
            )

        // A copy is offset, so the Rect returned by the adapter stays unchanged.
        val screenRect =
            Rect(clickedRect.left, clickedRect.top, clickedRect.right, clickedRect.bottom)
        screenRect.offset(location[0], location[1])

        clickCallback?.onImageClick(pressedIndex, item, gridRequest, screenRect)
    }

    /**
     * Shorthand for square, centre-cropped cells.
     */
    @MainThread
    fun setDisplayImages(sources: List<String>) {
        showSources(sources, 1f, true)
    }

    /**
     * The new request is assigned before loading starts, so only its own targets pass the check in
     * loadImage. requestLayout is needed because the measured height depends on displayCount and
     * gridRatio.
     */
    fun showSources(sources: List<String>, gridRatio: Float, centerCrop: Boolean) {
        releaseImages()
        val request = GridRequest(sources, gridAdapter.getMaxGridCount())
        gridRequest = request
        this.gridRatio = gridRatio
        requestLayout()
        for (i in 0 until request.displayCount) {
            loadImage(
                i,
                gridAdapter.resolveImageUrl(sources[i]),
                request,
                centerCrop
            )
        }
    }


    fun setImageClickCallback(callback: ImageClickCallback) {
        this.clickCallback = callback
    }

    interface ImageClickCallback {
        fun onImageClick(
            index: Int,
            gridImage: GridItem,
            request: GridRequest,
            screenBounds: Rect
        )
    }

    companion object {
        private const val LONG_PRESS_ID = 1000
        /**
         * Shared default with displayCount 0, so a view without sources measures to height 0 and
         * leaves touches to the default handling.
         */
        private val emptyRequest = GridRequest(emptyList(), 1)
        /**
         * One instance shared by all grid views; onDraw asks it for each cell's clip path.
         */
        private val clipper = ClipPathCache()
    }
}
