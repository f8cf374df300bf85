/*
 * Lets a screen get one image Uri, either from the system image picker or from a camera capture,
 * and reports the outcome through a SelectCallback. The activity-result launchers are registered
 * while the helper is constructed, through the fragment if it is given and otherwise through the
 * activity, so the helper must be built early in that owner's lifecycle. A picker launch goes
 * through pickLauncher to pickResult. A camera launch goes through launchCamera, which checks the
 * CAMERA permission, creates a FileProvider Uri, and stores it in pendingUri until cameraResult
 * reports it.
 */
package base.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.cache.PermissionRequester
import java.io.File

/**
 * 打开图片选择器、拍摄并获取图片文件的输入端
 */
class ImageSelectHelper(
    private val fragment: Fragment?,
    private val activity: FragmentActivity?
) {
    /**
     * Receives each outcome: a usable image Uri, or a cancellation when the user backs out,
     * permission is denied, or no camera app handles the request.
     */
    interface SelectCallback {
        fun onCancelled()
        fun onImageSelected(uri: Uri)
    }

    companion object

    /**
     * Stays null until setCallback is called; every call site uses a null-safe call, so results
     * arriving before then are dropped.
     */
    private var selectCallback: SelectCallback? = null
    /**
     * Keeps the camera target Uri between cameraLauncher.launch and cameraResult, because
     * TakePicture reports only a Boolean.
     */
    private var pendingUri: Uri? = null

    private val pickLauncher: ActivityResultLauncher<Intent> =
        registerLauncher(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            pickResult(result)
        }

    private val permissionLauncher: ActivityResultLauncher<String> =
        registerLauncher(
            ActivityResultContracts.RequestPermission(),
            ActivityResultCallback { isGranted: Boolean ->
                this.permissionResult(isGranted)
            })

    private val cameraLauncher: ActivityResultLauncher<Uri> =
        registerLauncher(
            ActivityResultContracts.TakePicture(),
            ActivityResultCallback { saved: Boolean ->
                this.cameraResult(saved)
            })

    /**
     * Picks the owner for registration, preferring the fragment; if both are null the constructor
     * fails with IllegalArgumentException.
     */
    private fun <I, O> registerLauncher(
        contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        if (fragment != null) {
            return fragment.registerForActivityResult<I, O>(contract, callback)
        } else if (activity != null) {
            return activity.registerForActivityResult<I, O>(contract, callback)
        }
        throw IllegalArgumentException()
    }

    /**
     * A false result, or a missing pendingUri, is reported as a cancellation.
     */
    private fun cameraResult(saved: Boolean) {
        Log.d("ImageSelectHelper", "capture invoke:$saved")
        if (saved) {
            if (pendingUri != null) {
                selectCallback?.onImageSelected(pendingUri!!)
                pendingUri = null
                return
            }
        }
        selectCallback?.onCancelled()
    }

    /**
     * Names the file from System.nanoTime(), for example 123456789.jpg, in externalCacheDir or in
     * cacheDir when no external cache exists. The file is not created here; the camera app writes
     * to it. The authority must match a FileProvider declared as packageName plus ".fileprovider".
     */
    private fun createImageUri(context: Context): Uri? {
        val file = if (context.externalCacheDir == null) {
            File(context.cacheDir, System.nanoTime().toString() + ".jpg")
        } else {
            File(context.externalCacheDir, System.nanoTime().toString() + ".jpg")
        }
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file
        )
    }

    private fun permissionResult(isGranted: Boolean) {
        if (isGranted) {
            launchCamera()
        } else {
            selectCallback?.onCancelled()
        }
    }

    /**
     * result.data is null when the picker is dismissed, and its getData() gives the chosen image's
     * Uri.
     */
    private fun pickResult(result: ActivityResult) {
        Log.d("ImageSelectHelper", "picker invoke:" + result.data?.getData())
        val uri = if ((result.data == null)) null else result.data!!.getData()
        if (uri == null) {
            selectCallback?.onCancelled()
        } else {
            selectCallback?.onImageSelected(uri)
        }
    }

    /**
     * Returns silently without any callback when neither the fragment's context nor the activity
     * is available.
     */
    fun launchCamera() {
        // Fall back to the activity when the fragment has no context
        val context = fragment?.getContext() ?: activity
        if (context == null) return
        val cameraPermission = Manifest.permission.CAMERA
        if (ContextCompat.checkSelfPermission(
                context,
                cameraPermission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val imgUri = createImageUri(context)
            if (imgUri == null) {
                Toast.makeText(context, "打开相机失败", Toast.LENGTH_SHORT).show()
                return
            }
            try {
                // Set before launching so that cameraResult can find the target Uri.
                pendingUri = imgUri
                cameraLauncher.launch(imgUri)
            } catch (e: Exception) {
                Toast.makeText(context, "没有找到相机应用", Toast.LENGTH_SHORT).show()
                selectCallback?.onCancelled()
            }
        } else {
            // On grant, launchCamera runs again and re-checks the permission before creating the
            // Uri.
            if (fragment != null) {
                PermissionRequester.requestForFragment(
                    fragment,
                    Manifest.permission.CAMERA
                ) { allGranted, _, _ ->
                    if (allGranted) {
                        launchCamera()
                    } else {
                        if (selectCallback != null) {
                            selectCallback!!.onCancelled()
                        }
                    }
                }
            } else if (activity != null) {
                PermissionRequester.requestForActivity(
                    activity,
                    Manifest.permission.CAMERA
                ) { allGranted, _, _ ->
                    if (allGranted) {
                        launchCamera()
                    } else {
                        if (selectCallback != null) {
                            selectCallback!!.onCancelled()
                        }
                    }
                }
            }
        }
    }

    fun launchPicker() {
        val intent = Intent()
        intent.setAction(Intent.ACTION_PICK)
        intent.setType("image/*")
        pickLauncher.launch(intent)
    }

    /**
     * Replaces any earlier callback, so results from earlier launches go to the newest callback.
     */
    fun setCallback(callback: SelectCallback) {
        this.selectCallback = callback
    }
}
