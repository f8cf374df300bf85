/*
 * Writes images into the shared media store: saveBitmap and saveFile both go through insert, which
 * creates the gallery row first and then fills it with the given writer. When no stream opens or
 * the writer returns false, the row is deleted and null is returned.
 */
package base.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import java.io.File
import java.io.OutputStream

/**
 * Saves pictures into the gallery (Pictures/<dir>) and decodes pictures given as data urls.
 */
object ImageFileUtils {

    /**
     * The bytes of a "data:image/...;base64,..." url.
     */
    fun base64ToBytes(dataUrl: String): ByteArray =
        Base64.decode(dataUrl.substringAfter(","), Base64.DEFAULT)

    /**
     * Saves the bitmap as PNG; the gallery uri, or null when it could not be written.
     */
    fun saveBitmap(bitmap: Bitmap, context: Context, fileName: String, dir: String, quality: Int): Uri? =
        insert(context, fileName, dir) { bitmap.compress(Bitmap.CompressFormat.PNG, quality, it) }

    /**
     * The writer always returns true once the copy ends, so only a missing output stream makes
     * insert drop the row.
     */
    fun saveFile(file: File, context: Context, fileName: String, dir: String): Uri? =
        insert(context, fileName, dir) { out -> file.inputStream().use { it.copyTo(out) }; true }

    private fun insert(context: Context, fileName: String, dir: String, write: (OutputStream) -> Boolean): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH exists only from Android Q; on older versions dir is not used and the
            // row goes to the media store's default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + dir)
            }
        }
        val resolver = context.contentResolver
        // A null from insert means the media store refused the row, so nothing is written.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // A null stream and a false result from write both count as failure; use closes the stream
        // whether write returns or throws.
        val written = resolver.openOutputStream(uri)?.use(write) ?: false
        if (!written) {
            // Removes the empty placeholder row so it does not stay in the gallery.
            resolver.delete(uri, null, null)
            return null
        }
        return uri
    }
}
