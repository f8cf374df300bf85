package app.imageloader

import android.media.ExifInterface
import java.io.InputStream

/**
 * Reads the orientation a picture was taken in from its EXIF data.
 */
class ExifReader(inputStream: InputStream) {

    private val exif = ExifInterface(inputStream)

    fun getOrientation(): Int =
        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
}
