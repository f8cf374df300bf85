/*
 * Fetches a preview image file with Glide, measures it, decodes it off the view and passes the
 * drawable and the source size to PreviewManager through showImage. Control runs showImage,
 * loadImageFile, ImageFileTarget, decodeImage, then either loadScaled or decodeRegion, and each
 * result is handed back through ThreadUtil.runOnMainThread. If the size can't be read, the
 * callback gets (null, null). If decoding fails after the size is known, it gets (null, size), and
 * showImage then falls back to the caller's drawable. Images whose sides differ by three times or
 * more are region-decoded around their centre, and all others are scaled down by Glide.
 */
package app.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.View
import app.cache.ImageUtils
import base.util.ThreadUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.meizu.store.application.MApplication
import java.io.File
import java.io.FileInputStream
import preview.PreviewManager

object ImageDecoder {
    private fun loadImageFile(
            imgPath: String,
            decodeSize: Int,
            rooView: View,
            currentPostfix: String,
            callback: (Drawable?, Size?) -> Unit
    ) {
        // The request is tied to rooView, and the postfix is appended directly to the path with no
        // separator.
        Glide.with(rooView)
                .asFile()
                .load("$imgPath${currentPostfix}")
                .into(ImageFileTarget(rooView, callback, decodeSize))
    }

    class ImageFileTarget(
        view: View,
        private val callback: (Drawable?, Size?) -> Unit,
        private val decodeSize: Int
    ) : CustomViewTarget<View, File>(view) {
        override fun onResourceCleared(placeholder: Drawable?) {
        }

        /**
         * Both values are null here, so showImage uses the caller's drawable and reports a source
         * size of 0 by 0.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) = callback(null, null)

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            ThreadUtil.runDelayed({ decodeInBackground(resource, callback, decodeSize) })
        }

        private fun decodeInBackground(resource: File, callback: (Drawable?, Size?) -> Unit, decodeSize: Int) {
            val size = ImageUtils.getImageSize(resource)
            ThreadUtil.runOnMainThread {
                notifyResult(size, callback, decodeSize, resource)
            }
        }

        private fun notifyResult(
            size: Size?,
            callback: (Drawable?, Size?) -> Unit,
            decodeSize: Int,
            resource: File
        ) {
            // A null size means the downloaded file couldn't be measured, so decoding is skipped
            // entirely.
            if (size == null) {
                callback(null, null)
                return
            }
            decodeImage(size, decodeSize, resource, callback)
        }
    }

    private fun decodeImage(
        bitmapSize: Size,
        decodeSize: Int,
        imgModel: File,
        callback: (Drawable?, Size?) -> Unit,
    ) {
        // For example, 1080x4000 has a ratio of about 3.7 and is region-decoded, while 1080x1920
        // (about 1.78) goes to the Glide scaled path.
        if (isExtremeRatio(bitmapSize)) {
            decodeOnBackground(bitmapSize, imgModel, callback)
            return
        }
        ThreadUtil.runOnThreadPool { loadScaled(callback, bitmapSize, imgModel, decodeSize)
        }
    }

    private fun loadScaled(callback: (Drawable?, Size?) -> Unit, bitmapSize: Size, imgModel: File, decodeSize: Int) {
        // submit().get() blocks until the decode finishes, which is why decodeImage runs this on
        // the thread pool. Any Throwable, including interruption, becomes null and is reported as
        // a failure that still carries the measured size.
        val drawable = try {
            Glide.with(MApplication.currentApplication())
                .asDrawable()
                .useUnlimitedSourceGeneratorsPool(true)
                .load(imgModel)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(decodeSize)
                .submit()
                .get()
        } catch (t: Throwable) {
            null
        }

        if (drawable == null) {
            ThreadUtil.runOnMainThread {
                notifyFailure(callback, bitmapSize)
            }
            return
        }
        ThreadUtil.runOnMainThread {
            notifyDrawable(callback, drawable, bitmapSize)
        }
    }

    private fun notifyDrawable(
        callback: (Drawable?, Size?) -> Unit,
        drawable: Drawable,
        bitmapSize: Size
    ) {
        callback(drawable, bitmapSize)
    }

    // True when one side is at least three times the other.
    private fun isExtremeRatio(bitmapSize: Size): Boolean {
        // A zero width makes f infinite, and a zero height makes 1/f infinite, so both cases count
        // as extreme. For example, 600 wide by 200 high gives f = 0.333 and 1/f = 3, which is
        // true.
        val f = bitmapSize.height.toFloat() / bitmapSize.width
        return  f >= 3f || (1f / f) >= 3f
    }

    private fun decodeOnBackground(bitmapSize: Size, decodeFile: File, callback: (Drawable?, Size?) -> Unit) {
        ThreadUtil.runOnThreadPool {
            decodeRegion(decodeFile, callback, bitmapSize)
        }
    }

    // Decodes only a screen-sized region around the centre of the image.
    private fun decodeRegion(decodeFile: File, callback: (Drawable?, Size?) -> Unit,bitmapSize: Size) {
        val fis = FileInputStream(decodeFile)
        val decoder = try {
            BitmapRegionDecoder.newInstance(fis, true)
        } catch (e: Exception) {
            null
        }
        if (decoder == null) {
            runCatching { fis.close() }
            ThreadUtil.runOnMainThread {
                notifyFailure(callback, bitmapSize)
            }
            return
        }
        // The rectangle is the screen size centred on the image and clamped to its bounds. For
        // example, a 1000x6000 image on a 1080x2340 screen gives top 1830, bottom 4170, left
        // max(0, -40) = 0 and right min(1000, 1040) = 1000.
        val halfHeight = decoder.height / 2
        val halfWidth = decoder.width / 2
        val screenHeight = MApplication.currentApplication().resources.displayMetrics.heightPixels
        val screenWidth = MApplication.currentApplication().resources.displayMetrics.widthPixels
        val top = maxOf(0, halfHeight - screenHeight / 2)
        val bottom = minOf(decoder.height, halfHeight + screenHeight / 2)
        val left = maxOf(0, halfWidth - screenWidth / 2)
        val right = minOf(decoder.width, halfWidth + screenWidth / 2)
        val rect = Rect(left, top, right, bottom)
        val opts = BitmapFactory.Options().apply {
            inPreferredConfig = android.graphics.Bitmap.Config.RGB_565
        }
        try {
            val bitmap = decoder.decodeRegion(rect, opts)
            ThreadUtil.runOnMainThread {
                notifySuccess(callback, bitmap, bitmapSize)
            }
        } catch (e: Exception) {
            ThreadUtil.runOnMainThread {
                notifyFailure(callback,bitmapSize)
            }
        } finally {
            // The finally block frees the decoder and the stream whether or not decoding
            // succeeded, and runCatching stops errors during cleanup from replacing the result
            // already posted.
            runCatching { decoder.recycle() }
            runCatching { fis.close() }
        }
    }

    private fun notifySuccess(
        callback: (Drawable?, Size?) -> Unit,
        bitmap: Bitmap,
        bitmapSize: Size
    ) {
        val drawable = BitmapDrawable(bitmap)
        callback(drawable,bitmapSize)
    }

    private fun notifyFailure(callback: (Drawable?, Size?) -> Unit,bitmapSize: Size) {
        callback(null,bitmapSize)
    }

    /**
     * imageIndex must be a valid index into imageList, because the path is read before any loading
     * starts.
     */
    fun showImage(
        imageIndex: Int,
        imageList: List<String>,
        imageRect: Rect,
        drawable: Drawable?,
        decodeSize: Int,
        currentPostfix: String,
        attachView: View,
    ) {
        // The result is dropped if attachView has left the window by the time the load finishes.
        // Otherwise the decoded drawable is preferred over the one passed in, and an unknown size
        // is sent as 0.
        loadImageFile(imageList[imageIndex], decodeSize, attachView, currentPostfix) { loadedDrawable, loadedSize ->
            if (!attachView.isAttachedToWindow) return@loadImageFile
            PreviewManager.get().show(
                    PreviewParams(imageIndex, imageList, loadedDrawable ?: drawable, imageRect, sourceWidth = loadedSize?.width ?: 0, sourceHeight = loadedSize?.height ?: 0)
             )
        }
    }
}
