package dateformat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A date pattern (SimpleDateFormat syntax) that writes epoch millis as text.
 */
class DateFormats private constructor(private val pattern: String) {
    fun format(millis: Long): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    companion object {
        @JvmStatic
        fun ofPattern(pattern: String) = DateFormats(pattern)
    }
}
