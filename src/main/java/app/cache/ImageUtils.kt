/*
 * Image helpers: reading image dimensions with EXIF rotation applied, reading a content URI fully
 * into bytes, and deciding whether a colour string or a bitmap counts as light or dark.
 * getImageSize decodes only the bounds and then opens a second stream on the same file for the
 * orientation. That orientation goes through exifRotationDegrees, which decides whether width and
 * height are swapped.
 */
package app.cache

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.util.Size

import app.imageloader.ExifReader
import bitmap.BitmapColorUtil

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageUtils {

    /** 读取图片尺寸，自动考虑EXIF方向 */
    fun getImageSize(file: File): Size? {
        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true  // 只读取图片尺寸，不加载到内存中
            }
            // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth
            // and outHeight. When decoding fails those stay non-positive, which the check below
            // turns into null.
            BitmapFactory.decodeFile(file.absolutePath, options)

            // 获取EXIF方向
            val exifStream = FileInputStream(file)
            val orientation = readExifOrientation(exifStream)
            // Only a rotation of 90 or 270 changes the result. For example, a 4000x3000 file
            // tagged ROTATE_90 is reported as 3000x4000.
            val rotation = exifRotationDegrees(orientation)
            // The EXIF stream is closed before the size check, so the early return for a failed
            // decode does not leave it open.
            closeQuietly(exifStream)

            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null
            }

            // 根据EXIF方向调整宽高
            if (rotation == 90 || rotation == 270) {
                // 旋转90度或270度时，交换宽和高
                Size(options.outHeight, options.outWidth)
            } else {
                Size(options.outWidth, options.outHeight)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** 从输入流读取EXIF方向 */
    fun readExifOrientation(inputStream: InputStream): Int {
        return try {
            ExifReader(inputStream).getOrientation()
        } catch (e: Exception) {
            // Any failure while reading gives ORIENTATION_UNDEFINED, which exifRotationDegrees
            // maps to 0, so the size stays unswapped.
            android.media.ExifInterface.ORIENTATION_UNDEFINED
        }
    }

    /** EXIF方向转旋转角度 */
    fun exifRotationDegrees(exifOrientation: Int): Int {
        // Mirrored orientations are grouped by the rotation they include: FLIP_VERTICAL counts as
        // 180, TRANSPOSE as 90 and TRANSVERSE as 270. FLIP_HORIZONTAL, NORMAL and unknown values
        // give 0.
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
            ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_TRANSVERSE, ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /** 关闭流 */
    fun closeQuietly(closeable: Closeable) {
        try {
            // Only IOException is swallowed, so other exceptions from close still propagate.
            closeable.close()
        } catch (e: IOException) {
        }
    }

    /** 读取图片字节数据 */
    suspend fun loadImageBytes(context: Context, imageUri: Uri): ByteArray? {
        // The stream is read on the IO dispatcher in 1024-byte chunks. The result is null when
        // openInputStream returns null or when any exception occurs.
        return withContext(Dispatchers.IO) {
            try {
                val inputStream = context.contentResolver.openInputStream(imageUri)
                inputStream?.let {
                    val buffer = ByteArrayOutputStream()
                    val temp = ByteArray(1024)
                    var bytesRead: Int
                    while (inputStream.read(temp).also { bytesRead = it } != -1) {
                        buffer.write(temp, 0, bytesRead)
                    }
                    val imageBytes = buffer.toByteArray()
                    inputStream.close()
                    return@withContext imageBytes
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext null
        }
    }

    /** 颜色亮度（Y = 0.299R + 0.587G + 0.114B）高于 150 即为浅色；空或无法解析的颜色按浅色处理 */
    fun isLightColor(color: String?): Boolean {
        if (color.isNullOrEmpty()) return true
        val c = try { android.graphics.Color.parseColor(color) } catch (e: IllegalArgumentException) { return true }
        // For example, "#FFFFFF" gives 255, which is light, while "#808080" gives 128, which is
        // not above 150, so it is dark.
        return android.graphics.Color.red(c) * 0.299 + android.graphics.Color.green(c) * 0.587 + android.graphics.Color.blue(c) * 0.114 > 150
    }

    /** 图片平均亮度低于 threshold 即为深色 */
    fun isDarkBitmap(bitmap: android.graphics.Bitmap, threshold: Int): Boolean =
        BitmapColorUtil.isAverageColorDark(bitmap, threshold)
}
