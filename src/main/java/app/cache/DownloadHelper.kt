/*
 * Lets a fragment offer a file download through the system DownloadManager. downloadFile first
 * handles the storage-permission check on older Android versions, then showDownloadConfirm builds
 * the download as a deferred lambda and asks the user in a dialog. The lambda runs only from the
 * positive button, through onConfirmDownload. The file name comes from FileNameGenerator plus an
 * extension taken from the MIME type.
 */
package app.cache

import android.Manifest
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.meizu.store.application.MApplication

import filename.FileNameGenerator
import strings.StringHelper

class DownloadHelper(val fragment: Fragment) {

    private val requestCode = 0x5050
    fun downloadFile(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // The WRITE_EXTERNAL_STORAGE check happens only below Android Q. From Q on, the
        // confirmation dialog is shown straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(MApplication.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // When the permission is missing, only the request is made here and no dialog is
                // shown. The result goes to onPermissionResult in the companion object.
                PermissionRequester.requestForActivity(
                    fragment.requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) { allGranted, granted, denied ->
                    onPermissionResult(allGranted, granted, denied)
                }
            } else {
                showDownloadConfirm(url, mimetype)
            }
        } else {
            showDownloadConfirm(url, mimetype)
        }
    }

    private fun showDownloadConfirm(url: String?, mimetype: String?) {
        // All parsing and enqueuing waits inside this lambda until the user confirms. The MIME
        // type falls back to the content resolver's type for the URI, and the extension falls back
        // to "unknown". For example, "application/pdf" gives the extension "pdf". The lambda
        // returns the DownloadManager id, or null when the fragment has no context or the service
        // is missing.
        val downloadHandle: () -> Long? = {
            val uri = Uri.parse(url)
            val resolver = fragment.context?.contentResolver
            val fixedMime = mimetype ?: resolver?.getType(uri)
            val extension = fixedMime?.let { getExtensionFromMime(it) } ?: "unknown"
            val fileName = appendExtension(extension)
            val manager = fragment.context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            val request = DownloadManager.Request(uri).apply {
                // The download may use mobile or Wi-Fi, even when roaming. Its notification stays
                // after it finishes, and the generated name is both the title and the file name in
                // the public Downloads directory.
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                setAllowedOverRoaming(true)
                setMimeType(fixedMime)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setTitle(fileName)
                setDescription("文件正在下载")
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }
            manager?.enqueue(request)
        }
        // The dialog can be cancelled. The negative button only dismisses it, while the positive
        // button runs downloadHandle.
        AlertDialog.Builder(fragment.context)
            .setMessage("是否下载文件？")
            .setCancelable(true)
            .setNegativeButton("") { dialog, which -> onCancelDownload(dialog, which) }
            .setPositiveButton("") { dialog, which -> onConfirmDownload(downloadHandle, dialog, which) }
            .show()
    }

    private fun appendExtension(type: String): String {
        // Only the extension is chosen here. The base name is whatever FileNameGenerator produces
        // from StringHelper.transform's result, joined with a dot, e.g. base + ".pdf".
        return FileNameGenerator.getInstance().generate(StringHelper.transform("")) + "." + type
    }

    private fun getExtensionFromMime(s: String): String? {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(s)
    }

    companion object {

        private fun onPermissionResult(allGranted: Boolean, granted: MutableList<String>, denied: MutableList<String>) {
        }

        private fun onCancelDownload(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Runs the deferred download, and the enqueue id it returns is dropped.
         */
        private fun onConfirmDownload(downloadHandle: () -> Long?, dialog: DialogInterface, which: Int) {
            downloadHandle.invoke()
        }
    }
}
