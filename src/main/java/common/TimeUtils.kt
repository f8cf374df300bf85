package common

import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtils {
    /**
     * Server time text to epoch millis: a plain number is taken as millis, otherwise it is read as
     * "yyyy-MM-dd HH:mm:ss"; unreadable or missing text gives 0.
     */
    @JvmStatic
    fun toMillis(time: String?): Long {
        if (time.isNullOrEmpty()) return 0L
        time.toLongOrNull()?.let { return it }
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time)?.time ?: 0L
        } catch (e: java.text.ParseException) {
            0L
        }
    }
}
