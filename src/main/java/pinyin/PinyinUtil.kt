package pinyin

import android.icu.text.Transliterator

/**
 * Pinyin of Chinese characters, upper case and without tones, through the platform's ICU.
 */
object PinyinUtil {
    private val toLatin: Transliterator by lazy {
        Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper")
    }

    fun isChinese(c: Char): Boolean = c in '\u4e00'..'\u9fa5'

    fun toPinyin(c: Char): String = toLatin.transliterate(c.toString()).trim()
}
