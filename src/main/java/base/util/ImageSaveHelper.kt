/*
 * Saves an image shown in a fragment to the device gallery, from either an inline base64 data URI
 * or a path Glide can load. saveImage is the only public entry point: below Android 10 it checks
 * storage permission first, then saveImageFromPath either decodes the data URI into a bitmap or
 * hands the path to Glide, whose ImageFileTarget receives the downloaded file. Both routes write
 * through ImageFileUtils on ThreadUtil's background thread, then return to the UI thread for a
 * success or failure toast.
 */
package base.util

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.meizu.store.R
import com.meizu.store.application.MApplication
import app.cache.PermissionRequester
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageSaveHelper(fragment: Fragment) {

    /**
     * Held weakly so that a request does not keep the fragment alive; saveImage and
     * saveImageFromPath skip their work once it has been collected.
     */
    private var fragmentRef: WeakReference<Fragment> = WeakReference(fragment)

    private fun saveBitmap(fragment: Fragment, bitmap: Bitmap, fileName: String) {
        // Posts with no delay to ThreadUtil's single background thread, so the disk write leaves
        // the calling thread and queued saves run one after another.
        ThreadUtil.runDelayed({ saveBitmapToGallery(bitmap, fragment, fileName) }, 0L)
    }

    private fun downloadImage(fragment: Fragment, path: String, fileName: String) {
        // Tying the request to the activity's lifecycle stops it with that activity; asFile
        // delivers a File rather than a decoded bitmap.
        Glide.with(fragment.requireActivity())
            .asFile()
            .load(path)
            .into(ImageFileTarget(fragment, fileName))
    }

    private fun saveBitmapToGallery(bitmap: Bitmap, fragment: Fragment, fileName: String) {
        // requireContext and requireActivity throw once the fragment is detached, which lands in
        // the catch; a null Uri from ImageFileUtils is also treated as failure by showSaveResult.
        try {
            val context = fragment.requireContext()
            val uri = ImageFileUtils.saveBitmap(bitmap, context, fileName, "AppCommunity", 100)
            fragment.requireActivity().runOnUiThread { showSaveResult(uri, fragment) }
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.requireActivity().runOnUiThread { showSaveFailed(fragment) }
        }
    }

    private fun showSaveResult(uri: Uri?, fragment: Fragment) {
        if (uri != null) {
            Toast.makeText(fragment.requireContext(), R.string.bbs_saved_to_gallery, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(fragment.requireContext(), R.string.saved_to_gallery_fail, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showSaveFailed(fragment: Fragment) {
        Toast.makeText(fragment.requireContext(), R.string.saved_to_gallery_fail, Toast.LENGTH_SHORT).show()
    }

    private fun generateFileName(): String {
        // The name follows the pattern year-month-day-hour:minute:second plus .png, so two
        // requests within the same second get the same name; the fixed locale keeps it independent
        // of device language.
        val sdf = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.CHINA)
        return sdf.format(Date(System.currentTimeMillis())) + ".png"
    }

    private fun saveImageFromPath(imagePath: String) {
        val fileName = generateFileName()
        // Inline images are decoded locally with no download, and ARGB_8888 keeps alpha at four
        // bytes per pixel; decodeByteArray returns null for bytes it cannot decode, which shows
        // the failure toast instead of saving.
        if (imagePath.startsWith("data:image")) {
            val bytes = ImageFileUtils.base64ToBytes(imagePath)
            val options = BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            fragmentRef.get()?.let { if (bitmap != null) saveBitmap(it, bitmap, fileName) else showSaveFailed(it) }
        } else {
            fragmentRef.get()?.let { downloadImage(it, imagePath, fileName) }
        }
    }

    fun saveImage(imagePath: String) {
        val fragment = fragmentRef.get() ?: return
        // Only below Android 10 (API 29) is WRITE_EXTERNAL_STORAGE checked, against the
        // application context. If it is missing, the request is started and this call returns
        // without saving, and the answer goes to onPermissionResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(MApplication.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.requestForFragment(
                    fragment,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) { granted, grantedList, deniedList -> onPermissionResult(granted, grantedList, deniedList) }
                return
            }
        }
        saveImageFromPath(imagePath)
    }

    private fun onPermissionResult(granted: Boolean, grantedList: List<*>, deniedList: List<*>) {}

    /**
     * Writes Glide's downloaded file to the gallery under the name chosen at request time, holding
     * the fragment strongly until the load ends.
     */
    private class ImageFileTarget(
        private val fragment: Fragment,
        private val fileName: String
    ) : CustomTarget<File>() {

        override fun onResourceReady(
            resource: File,
            transition: Transition<in File>?
        ) {
            // Glide calls back on the main thread, so the file copy is moved to the background
            // handler thread.
            ThreadUtil.runDelayed({ saveResourceToGallery(resource, this) }, 0L)
        }

        /**
         * Nothing to release, since the File is used only inside onResourceReady and is not bound
         * to a view.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            fragment.requireActivity().runOnUiThread { showLoadFailedToast(this) }
        }

        private fun showLoadFailedToast(target: ImageFileTarget) {
            Toast.makeText(target.fragment.requireContext(), R.string.saved_to_gallery_fail, Toast.LENGTH_SHORT).show()
        }

        private fun saveResourceToGallery(resource: File, target: ImageFileTarget) {
            try {
                val context = target.fragment.requireContext()
                val uri = ImageFileUtils.saveFile(resource, context, target.fileName, "AppCommunity")
                target.fragment.requireActivity().runOnUiThread { showGallerySaved(uri, target) }
            } catch (e: Exception) {
                e.printStackTrace()
                target.fragment.requireActivity().runOnUiThread { showGallerySaveFailed(target) }
            }
        }

        private fun showGallerySaved(uri: Uri?, target: ImageFileTarget) {
            if (uri != null) {
                Toast.makeText(target.fragment.requireContext(), R.string.bbs_saved_to_gallery, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(target.fragment.requireContext(), R.string.saved_to_gallery_fail, Toast.LENGTH_SHORT).show()
            }
        }

        private fun showGallerySaveFailed(target: ImageFileTarget) {
            Toast.makeText(target.fragment.requireContext(), R.string.saved_to_gallery_fail, Toast.LENGTH_SHORT).show()
        }
    }
}
