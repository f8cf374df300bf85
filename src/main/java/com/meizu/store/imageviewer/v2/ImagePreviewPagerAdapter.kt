package com.meizu.store.imageviewer.v2

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.meizu.store.R

/**
 * Pager adapter for preview pages. Each page is an AdaptedGestureImage that is inflated, or reused
 * from views destroyed earlier, and then recorded by position. Only the first bind at firstIndex
 * starts work on its own: with a placeholder drawable it shows that drawable and loads, and
 * without one it only shows the spinner. All other pages stay empty until loadImageAt is called
 * for them. Ready events are passed to the listener with the page position.
 */
class ImagePreviewPagerAdapter(
    private val firstIndex: Int,
    private val firstDrawable: Drawable?,
    private val parentWidth: Int,
    private val parentHeight: Int
) : PagerAdapter() {

    interface OnImageReadyListener {
        fun onImageReady(index: Int)
    }

    private var listener: OnImageReadyListener? = null

    /**
     * Set once, so rebinding firstIndex after paging back does not replay the placeholder.
     */
    private var initialLoaded = false

    private val imageUrls = ArrayList<String>()

    private val recycledViews = ArrayList<View>()

    /**
     * Latest image view bound at each position; loadImageAt reads from it.
     */
    private val imagesByPosition = linkedMapOf<Int, AdaptedGestureImage>()

    private fun bindImage(root: View, imageSource: String, position: Int) {
        val image = root.findViewById<AdaptedGestureImage>(R.id.image)
        image.setFallbackSize(parentWidth, parentHeight)
        image.setImageReadyCallback {
            listener?.onImageReady(position)
        }
        if (!initialLoaded && position == firstIndex) {
            initialLoaded = true
            if (firstDrawable != null) {
                image.showDrawable(firstDrawable)
                image.loadImage(imageSource)
            } else {
                image.setProgressState(true)
            }
        }
        imagesByPosition[position] = image
    }

    fun loadImageAt(position: Int) {
        // Returns silently if the position is out of range or has not been instantiated yet.
        val imageSource = imageUrls.getOrNull(position) ?: return
        val image = imagesByPosition[position] ?: return
        image.loadImage(imageSource)
    }

    fun reset() {
        listener = null
        imagesByPosition.clear()
        recycledViews.clear()
    }

    fun setItems(items: List<String>) {
        imageUrls.clear()
        imageUrls.addAll(items)
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        // Kept for reuse by instantiateItem, which takes from the front of this list.
        recycledViews.add(obj)
    }

    fun setListener(callback: OnImageReadyListener?) {
        listener = callback
    }

    override fun getCount(): Int {
        return imageUrls.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = recycledViews.removeFirstOrNull()
            ?: LayoutInflater.from(container.context)
                .inflate(R.layout.page_preview, container, false)
        bindImage(view, imageUrls[position], position)
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

}
