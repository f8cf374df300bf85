/*
 * Two small helpers: one picks between two values by a Boolean, and one turns an Int into a String
 * unless it is zero.
 */
package app.cache

inline fun <T> Boolean.select(ifTrue: T, ifFalse: T): T {
    return if (this) {
        ifTrue
    } else {
        ifFalse
    }
}

fun Int.intToStringOrNull(): String? {
    // Zero gives null and any other value gives its decimal text, e.g. 0 → null, -7 → "-7".
    return takeIf { it != 0 }?.toString()
}
