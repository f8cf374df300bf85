/*
 * Shows one zoomable image page: Glide downloads the path to a cached file, a worker thread reads
 * the file header, and the main thread then routes GIFs to a plain ImageView and other decoded
 * formats to a SubsamplingScaleImageView. An optional placeholder drawable can be shown first in
 * the ImageView through showDrawable and stays until the static view reports ready. A progress bar
 * fades out on every finishing path, and readyCallback fires once either view has content.
 * setFallbackSize should be called before loading, because it supplies the size used while the
 * view has not been laid out yet.
 */
package com.meizu.store.imageviewer.v2

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import app.cache.ImageUtils
import app.cache.hide
import app.cache.show

import com.bumptech.glide.Glide
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.meizu.store.R

import java.io.File
import java.io.FileInputStream

/**
 * Handler.Callback is implemented, but handleMessage just reports every message as handled.
 */
class AdaptedGestureImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), Handler.Callback {
    /**
     * Path of the latest loadImage call; showStaticImage compares it to skip re-setting the same
     * image.
     */
    private var currentPath: String? = null

    private val views = ImageViewHolder.create(LayoutInflater.from(context), this)

    private var readyCallback: (() -> Unit)? = null

    /**
     * Container size used by showDrawable, and by showStaticImage while width or height is still
     * 0.
     */
    private var fallbackWidth = 0
    private var fallbackHeight = 0

    init {
        views.staticView.apply {
            setZoomEnabled(true)
            setQuickScaleEnabled(true)
            setPanEnabled(true)
            orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
        }
    }

    /**
     * Fits wide images and crops tall ones: a 2000x1000 image (aspect 2.0) in a 1080x1920 parent
     * (0.5625) gives FIT_CENTER, while a 1000x3000 image (0.33) gives CENTER_CROP. A zero size on
     * either side also falls back to FIT_CENTER.
     */
    private fun scaleTypeFor(drawable: Drawable, parentWidth: Int, parentHeight: Int): ImageView.ScaleType {
        val sourceWidth = drawable.intrinsicWidth
        val sourceHeight = drawable.intrinsicHeight
        if (sourceWidth == 0 || sourceHeight == 0 || parentWidth == 0 || parentHeight == 0) {
            return ImageView.ScaleType.FIT_CENTER
        }
        val sourceAspect = sourceWidth.toFloat() / sourceHeight.toFloat()
        val parentAspect = parentWidth.toFloat() / parentHeight.toFloat()
        return if (sourceAspect > parentAspect) {
            ImageView.ScaleType.FIT_CENTER
        } else {
            ImageView.ScaleType.CENTER_CROP
        }
    }


    /**
     * Drawable last given to the dynamic view by showDrawable, kept so showStaticImage can tell
     * the placeholder apart from other dynamic content.
     */
    private var currentDrawable: Drawable? = null

    @MainThread
    private fun loadGif(useFile: File) {
        views.dynamicView.scaleType = ImageView.ScaleType.FIT_CENTER
        views.staticView.hide()
        views.dynamicView.show()
        Glide.with(views.dynamicView)
                .load(useFile)
                .useUnlimitedSourceGeneratorsPool(true)
                .into(views.dynamicView)
        setProgressState(false)
        readyCallback?.invoke()
    }


    fun setFallbackSize(parentWidth: Int, parentHeight: Int) {
        fallbackWidth = parentWidth
        fallbackHeight = parentHeight
    }

    @MainThread
    private fun showStaticImage(path: String, useFile: File, imgWidth: Int, imgHeight: Int) {
        views.staticView.show()
        // The dynamic view is hidden right away unless it still shows the placeholder; in that
        // case onReady hides it later, so no blank frame appears while tiles decode.
        if (currentDrawable == null || views.dynamicView.drawable != currentDrawable) {
            views.dynamicView.hide()
        }
        // Same path already decoded: keep the current zoom state and skip reloading.
        if (currentPath == path && views.staticView.isReady) {
            return
        }

        views.staticView.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
            override fun onReady() {
                super.onReady()
                setProgressState(false)
                // Posted so the placeholder is hidden only after the static view's first drawn
                // frame.
                views.dynamicView.post {
                    views.dynamicView.hide()
                }
                readyCallback?.invoke()
            }
        })

        val w = if (this.width > 0) this.width else fallbackWidth
        val h = if (this.height > 0) this.height else fallbackHeight

        // Same rule as scaleTypeFor: an image wider than the view in aspect ratio is shown whole
        // (center inside), and a taller one fills the view (center crop).
        if (w > 0 && h > 0) {
            if (imgWidth.toFloat() / imgHeight.toFloat() > w.toFloat() / h.toFloat()) {
                views.staticView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
            } else {
                views.staticView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
            }
        }
        views.staticView.setImage(ImageSource.uri(Uri.fromFile(useFile)))
    }

    /**
     * Header parsing reads the file, so it runs on the AsyncTask pool, and each outcome is posted
     * back to the main thread.
     */
    fun loadLocalImage(file: File, path: String, reload: Boolean) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            try {
                val meta = readImageMeta(file)
                when (meta.imageType) {
                    ImageHeaderParser.ImageType.GIF -> post {
                        setProgressState(false)
                        loadGif(file)
                    }
                    ImageHeaderParser.ImageType.UNKNOWN -> post {
                        // An unrecognized format gets one retry with a resize/format query
                        // appended to the path. The retry is flagged as a reload, so a second
                        // unknown result only stops the spinner.
                        if (!reload) {
                            loadImage("$path?x-oss-process=image/resize,w_1280/format,webp", true)
                        } else {
                            setProgressState(false)
                        }
                    }
                    else -> post {
                        setProgressState(false)
                        showStaticImage(path, file, meta.width, meta.height)
                    }
                }
            } catch (e: Exception) {
                // Any read or parse failure just stops the spinner and leaves the views as they
                // are.
                e.printStackTrace()
                post {
                    setProgressState(false)
                }
            }
        }

    }

    @WorkerThread
    private fun readImageMeta(file: File): ImageMeta {
        // The stream is closed by use even on the early return. GIF and unknown types report a 0x0
        // size, and a null size from ImageUtils becomes 0 too.
        FileInputStream(file).use {
            val type = DefaultImageHeaderParser().getType(it)
            return if (type == ImageHeaderParser.ImageType.GIF || type == ImageHeaderParser.ImageType.UNKNOWN) {
                ImageMeta(type, 0, 0)
            } else {
                val size = ImageUtils.getImageSize(file)
                ImageMeta(type, size?.width ?: 0, size?.height ?: 0)
            }
        }
    }

    /**
     * The download goes through Glide with the application context, so the request is not bound to
     * an activity lifecycle. The result arrives as a local file in ImageFileTarget.
     */
    fun loadImage(path: String, fromReload: Boolean = false) {
        currentPath = path
        setProgressState(true)
        Glide.with(context.applicationContext)
                .asFile()
                .useUnlimitedSourceGeneratorsPool(true)
                .load(path)
                .into(ImageFileTarget(this, path, fromReload))
    }

    /**
     * Bridges the Glide file result back into the view, carrying the path and the reload flag
     * through to loadLocalImage.
     */
    private class ImageFileTarget(view: AdaptedGestureImage, private val path: String, private val reload: Boolean) : CustomViewTarget<AdaptedGestureImage, File>(view) {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            view.loadLocalImage(resource, path, reload)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            view.setProgressState(false)
        }

        override fun onResourceCleared(placeholder: Drawable?) {

        }

    }

    override fun handleMessage(msg: Message): Boolean {
        return true
    }

    /**
     * Recycling releases the subsampling view's decoded tiles. Clearing the callback stops a late
     * load from notifying a detached page.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        views.staticView.recycle()
        readyCallback = null
        currentDrawable = null
    }

    fun showDrawable(drawable: Drawable) {
        views.staticView.hide()
        views.dynamicView.show()
        views.dynamicView.apply {
            scaleType = scaleTypeFor(drawable, fallbackWidth, fallbackHeight)
            // For a TransitionDrawable only layer 1, its end image, is shown; if that layer is
            // missing the view is set to null.
            if (drawable is TransitionDrawable) {
                val data = try {
                    drawable.getDrawable(1)
                } catch (e: Exception) {
                    null
                }
                currentDrawable = data
                setImageDrawable(data)
            } else {
                currentDrawable = drawable
                setImageDrawable(drawable)
            }
        }
        readyCallback?.invoke()
    }

    fun setImageReadyCallback(callback: () -> Unit) {
        this.readyCallback = callback
    }

    fun setProgressState(loading: Boolean) {
        if (loading) {
            views.progressBar.apply {
                // Cancelling first stops a running fade-out from overriding the alpha reset.
                animate().cancel()
                alpha = 1f
            }
        } else {
            views.progressBar.apply {
                animate()
                    .alpha(0f)
                    .setDuration(100)
                    .start()
            }
        }
    }

    private class ImageViewHolder(root: View) {
        val staticView = root.findViewById<SubsamplingScaleImageView>(R.id.sample_img)
        val dynamicView = root.findViewById<ImageView>(R.id.gif_img)
        val progressBar = root.findViewById<ProgressBar>(R.id.progress_bar)

        companion object {
            // Inflating with attachToRoot true returns the parent itself, so the lookups search
            // this FrameLayout.
            fun create(inflater: LayoutInflater, parent: ViewGroup): ImageViewHolder {
                return ImageViewHolder(inflater.inflate(R.layout.zoomable_image, parent, true))
            }
        }

    }

    private data class ImageMeta(val imageType: ImageHeaderParser.ImageType, val width: Int,
                                 val height: Int)
}
