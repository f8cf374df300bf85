/*
 * Encodes a string as a QR code bitmap through a shared BarcodeEncoder.
 */
package app.cache

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

object QrCodeGenerator {

    private var margin = 50

    private var writer: BarcodeEncoder? = BarcodeEncoder()

    // 生成二维码
    fun generateQrCode(contents: String?): Bitmap? {
        return try {
            // The output is always 500x500 pixels. The result is null if the encoder is null or
            // throws WriterException, and other exceptions propagate.
            writer?.encodeBitmap(contents, BarcodeFormat.QR_CODE, 500, 500)
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }
}
