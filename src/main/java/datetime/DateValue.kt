package datetime

import dateformat.DateFormats

/**
 * A point in time given in epoch millis (null reads as 0), written out through a [DateFormats].
 */
class DateValue(private val millis: Long?) {
    fun format(format: DateFormats): String = format.format(millis ?: 0L)

    override fun toString(): String = (millis ?: 0L).toString()
}
