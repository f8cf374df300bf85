package app.cache

import android.graphics.Bitmap

import N2.a_2
import N2.v_2
import t3.b_2

object QrCodeGenerator {

    private var margin = 50

    private var writer: b_2? = b_2()

    // 生成二维码
    fun generateQrCode(contents: String?): Bitmap? {
        return try {
            writer?.c(contents, a_2.QR_CODE, 500, 500)
        } catch (e: v_2) {
            e.printStackTrace()
            null
        }
    }
}
