/*
 * Shows an image passed in by Uri inside a crop view. On request it saves the crop as a JPEG in
 * the disk cache and returns the file's Uri to the caller. onCreate inflates the binding before
 * initView wires the click listeners, because initView reads binding. saveCroppedImage runs in an
 * IO coroutine tied to the activity lifecycle. It switches to Main for setting the result,
 * finishing and showing toasts.
 */
package com.meizu.store.address

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.cache.DiskCacheUtils
import com.meizu.store.activity.BaseActivity
import com.meizu.store.databinding.ActivityImageCropBinding
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageCropActivity : BaseActivity() {

    private lateinit var binding: ActivityImageCropBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivityImageCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // If the "image_uri" extra is missing, the activity shows a toast and ends at once. No
        // listeners are set and cropView never loads an image.
        val imageUri = intent.getParcelableExtra<Uri>("image_uri")
        if (imageUri == null) {
            Toast.makeText(this, "图片不存在", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            // Tapping the preview or the description finishes without setting a result, so the
            // caller receives the default canceled result.
            binding.cropPreview.setOnClickListener { finish() }
            binding.cropDescription.setOnClickListener { finish() }
            binding.cropTitle.setOnClickListener { saveCroppedImage() }
            binding.cropView.setImageUriAsync(imageUri)
            Log.d("ImageSelectHelper", "image crop open => $imageUri")
        }
    }

    // Writes the cropped bitmap to a JPEG file off the main thread and returns its Uri as the result.
    private fun saveCroppedImage() {
        lifecycleScope.launch(Dispatchers.IO) {
            binding.cropView.getCroppedImage()?.let { bitmap ->
                val outputDir: File? = DiskCacheUtils.getDiskCacheDir(this@ImageCropActivity)
                // Putting nanoTime in the name means repeated saves normally get different file
                // names rather than overwriting earlier crops.
                val outputFile = File(outputDir, "image_crop_${System.nanoTime()}.jpg")
                try {
                    FileOutputStream(outputFile).use { fileOutputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
                        fileOutputStream.flush()
                    }
                    // The result and finish touch the activity, so they run on the main thread.
                    // The returned Uri points to the file that was just written.
                    launch(Dispatchers.Main) {
                        val uri = Uri.fromFile(outputFile)
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("crop_image", uri)
                        })
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    launch(Dispatchers.Main) {
                        Toast.makeText(this@ImageCropActivity, "裁剪图片失败",Toast.LENGTH_SHORT).show()
                    }
                }
            } ?: run {
                // A null crop gets the same toast as a write failure, and the activity stays open
                // so the user can retry.
                launch(Dispatchers.Main) {
                    Toast.makeText(this@ImageCropActivity, "裁剪图片失败",Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
