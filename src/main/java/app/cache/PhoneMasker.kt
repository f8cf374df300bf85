/*
 * Masks the middle digits of phone strings that are at least 11 characters long.
 */
package app.cache

object PhoneMasker {

    /**
     * Replaces indexes 4 to 6, so "12345678901" becomes "1234***8901". Null yields an empty
     * string, and shorter input comes back unchanged.
     */
    fun maskPhone(phone: String?): String {
        if (phone.isNullOrEmpty() || phone.length < 11) return phone ?: ""
        return phone.replaceRange(4, 7, "***")
    }

}
